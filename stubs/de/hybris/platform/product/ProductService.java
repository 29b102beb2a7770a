/*
 * Stand-in for the hybris platform: finds a saved product by its code.
 */
package de.hybris.platform.product;

import de.hybris.platform.core.model.product.ProductModel;
import de.hybris.platform.servicelayer.search.FlexibleSearchQuery;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

public class ProductService
{
	@Resource(name = "flexibleSearchService")
	private FlexibleSearchService flexibleSearchService;

	public ProductModel getProductForCode(final String code)
	{
		final List<ProductModel> products = flexibleSearchService.<ProductModel> search(new FlexibleSearchQuery(
				"SELECT {pk} FROM {Product AS p} WHERE {p.code} = ?code", Collections.singletonMap("code", code))).getResult();
		if (products.isEmpty())
		{
			// The platform throws UnknownIdentifierException here instead.
			throw new IllegalArgumentException("Product with code '" + code + "' not found");
		}
		// With several matches the first one wins; the platform throws
		// AmbiguousIdentifierException.
		return products.get(0);
	}
}
