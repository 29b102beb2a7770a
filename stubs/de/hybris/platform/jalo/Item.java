/*
 * Stand-in for the hybris platform: the base of the jalo items; each item keeps its own properties.
 */
package de.hybris.platform.jalo;

import java.util.HashMap;
import java.util.Map;

public abstract class Item
{
	public enum AttributeMode
	{
		INITIAL
	}

	private final Map<String, Object> properties = new HashMap<>();

	public JaloSession getSession()
	{
		return JaloSession.getCurrentSession();
	}

	public Object getProperty(final SessionContext ctx, final String name)
	{
		return properties.get(name);
	}

	public Object setProperty(final SessionContext ctx, final String name, final Object value)
	{
		return properties.put(name, value);
	}
}
