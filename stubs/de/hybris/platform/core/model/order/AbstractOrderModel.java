/*
 * Stand-in for the hybris platform: an order with its site, user, entries, delivery status and
 * consignments.
 */
package de.hybris.platform.core.model.order;

import de.hybris.platform.basecommerce.model.site.BaseSiteModel;
import de.hybris.platform.core.enums.DeliveryStatus;
import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.core.model.user.UserModel;
import de.hybris.platform.ordersplitting.model.ConsignmentModel;

import java.util.List;
import java.util.Set;

public class AbstractOrderModel extends ItemModel
{
	public static final String CODE = "code";
	public static final String SITE = "site";
	public static final String USER = "user";
	public static final String ENTRIES = "entries";
	public static final String DELIVERYSTATUS = "deliveryStatus";
	public static final String CONSIGNMENTS = "consignments";

	public String getCode()
	{
		return getProperty(CODE);
	}

	public void setCode(final String value)
	{
		setProperty(CODE, value);
	}

	public BaseSiteModel getSite()
	{
		return getProperty(SITE);
	}

	public void setSite(final BaseSiteModel value)
	{
		setProperty(SITE, value);
	}

	public UserModel getUser()
	{
		return getProperty(USER);
	}

	public void setUser(final UserModel value)
	{
		setProperty(USER, value);
	}

	/**
	 * Gives back the very list that was set, so callers can change it in place; the platform's
	 * getter returns an unmodifiable collection.
	 */
	public List<AbstractOrderEntryModel> getEntries()
	{
		return getProperty(ENTRIES);
	}

	public void setEntries(final List<AbstractOrderEntryModel> value)
	{
		setProperty(ENTRIES, value);
	}

	public DeliveryStatus getDeliveryStatus()
	{
		return getProperty(DELIVERYSTATUS);
	}

	public void setDeliveryStatus(final DeliveryStatus value)
	{
		setProperty(DELIVERYSTATUS, value);
	}

	public Set<ConsignmentModel> getConsignments()
	{
		return getProperty(CONSIGNMENTS);
	}

	public void setConsignments(final Set<ConsignmentModel> value)
	{
		setProperty(CONSIGNMENTS, value);
	}
}
