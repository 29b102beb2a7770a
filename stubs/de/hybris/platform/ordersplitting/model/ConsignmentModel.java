/*
 * Stand-in for the hybris platform: a consignment of an order with its shipping date.
 */
package de.hybris.platform.ordersplitting.model;

import de.hybris.platform.core.model.ItemModel;

import java.util.Date;

public class ConsignmentModel extends ItemModel
{
	public static final String SHIPPINGDATE = "shippingDate";

	public Date getShippingDate()
	{
		return getProperty(SHIPPINGDATE);
	}

	public void setShippingDate(final Date value)
	{
		setProperty(SHIPPINGDATE, value);
	}
}
