/*
 * Stand-in for the hybris platform: the delivery status of an order.
 */
package de.hybris.platform.core.enums;

public enum DeliveryStatus
{
	NOTSHIPPED, SHIPPED
}
