/*
 * Stand-in for the hybris platform: a variant of a base product.
 */
package de.hybris.platform.variants.model;

import de.hybris.platform.core.model.product.ProductModel;

public class VariantProductModel extends ProductModel
{
	public static final String BASEPRODUCT = "baseProduct";

	public ProductModel getBaseProduct()
	{
		return getProperty(BASEPRODUCT);
	}

	public void setBaseProduct(final ProductModel value)
	{
		setProperty(BASEPRODUCT, value);
	}
}
