/*
 * Stand-in for the hybris platform: an order entry with its product and base price.
 */
package de.hybris.platform.core.model.order;

import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.core.model.product.ProductModel;

public class AbstractOrderEntryModel extends ItemModel
{
	public static final String PRODUCT = "product";
	public static final String BASEPRICE = "basePrice";

	public ProductModel getProduct()
	{
		return getProperty(PRODUCT);
	}

	public void setProduct(final ProductModel value)
	{
		setProperty(PRODUCT, value);
	}

	public Double getBasePrice()
	{
		return getProperty(BASEPRICE);
	}

	public void setBasePrice(final Double value)
	{
		setProperty(BASEPRICE, value);
	}
}
