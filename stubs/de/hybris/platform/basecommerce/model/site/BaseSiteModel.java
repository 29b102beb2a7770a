/*
 * Stand-in for the hybris platform: a base site.
 */
package de.hybris.platform.basecommerce.model.site;

import de.hybris.platform.core.model.ItemModel;

/**
 * Values live only in an in-memory map in this stub; nothing is ever loaded from a database as in
 * the platform.
 */
public class BaseSiteModel extends ItemModel
{
	public static final String UID = "uid";
	public static final String NAME = "name";
	public static final String LOCALE = "locale";

	public String getUid()
	{
		return getProperty(UID);
	}

	public void setUid(final String value)
	{
		setProperty(UID, value);
	}

	public String getName()
	{
		return getProperty(NAME);
	}

	public void setName(final String value)
	{
		setProperty(NAME, value);
	}

	public String getLocale()
	{
		return getProperty(LOCALE);
	}

	public void setLocale(final String value)
	{
		setProperty(LOCALE, value);
	}
}
