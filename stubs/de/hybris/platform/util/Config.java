/*
 * Stand-in for the hybris platform: configuration parameters are the JVM's system properties.
 */
package de.hybris.platform.util;

public final class Config
{
	private Config()
	{
	}

	public static String getParameter(final String key)
	{
		return System.getProperty(key);
	}
}
