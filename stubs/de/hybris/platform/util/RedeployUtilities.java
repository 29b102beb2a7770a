/*
 * Stand-in for the hybris platform: shuts the platform down by closing the session and the Spring
 * context of the tenant.
 */
package de.hybris.platform.util;

import de.hybris.platform.core.Registry;
import de.hybris.platform.jalo.JaloSession;

import org.springframework.context.ConfigurableApplicationContext;

public final class RedeployUtilities
{
	private RedeployUtilities()
	{
	}

	public static void shutdown()
	{
		JaloSession.close();
		if (Registry.getApplicationContext() != null)
		{
			((ConfigurableApplicationContext) Registry.getApplicationContext()).close();
		}
	}
}
