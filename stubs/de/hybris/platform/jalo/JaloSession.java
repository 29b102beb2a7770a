/*
 * Stand-in for the hybris platform: the session of the active tenant, opened by
 * Registry.activateMasterTenant() and closed by RedeployUtilities.shutdown().
 */
package de.hybris.platform.jalo;

import java.util.UUID;

public final class JaloSession
{
	private static JaloSession currentSession;

	private final String sessionID = UUID.randomUUID().toString();
	private final SessionContext sessionContext = new SessionContext();

	private JaloSession()
	{
	}

	public static void open()
	{
		currentSession = new JaloSession();
	}

	public static void close()
	{
		currentSession = null;
	}

	public static JaloSession getCurrentSession()
	{
		if (currentSession == null)
		{
			throw new IllegalStateException("No active tenant: activate the master tenant first");
		}
		return currentSession;
	}

	public String getSessionID()
	{
		return sessionID;
	}

	/**
	 * Always "anonymous" here; hybris returns the session's User item.
	 */
	public String getUser()
	{
		return "anonymous";
	}

	public SessionContext getSessionContext()
	{
		return sessionContext;
	}
}
