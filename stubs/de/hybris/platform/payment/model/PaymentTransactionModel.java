/*
 * Stand-in for the hybris platform: a payment transaction of an order.
 */
package de.hybris.platform.payment.model;

import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.core.model.order.AbstractOrderModel;

public class PaymentTransactionModel extends ItemModel
{
	public static final String ORDER = "order";

	public AbstractOrderModel getOrder()
	{
		return getProperty(ORDER);
	}

	public void setOrder(final AbstractOrderModel value)
	{
		setProperty(ORDER, value);
	}
}
