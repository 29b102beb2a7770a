/*
 * Stand-in for the hybris platform: the base of every model. The attribute values live in a map keyed
 * by the qualifier constants of the model classes; the pk and the creation time are kept there too.
 */
package de.hybris.platform.core.model;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ItemModel
{
	public static final String PK = "pk";
	public static final String CREATIONTIME = "creationtime";

	private final Map<String, Object> values = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T getProperty(final String qualifier)
	{
		return (T) values.get(qualifier);
	}

	public void setProperty(final String qualifier, final Object value)
	{
		values.put(qualifier, value);
	}

	public Long getPk()
	{
		return getProperty(PK);
	}

	public Date getCreationtime()
	{
		return getProperty(CREATIONTIME);
	}

	public void setCreationtime(final Date value)
	{
		setProperty(CREATIONTIME, value);
	}
}
