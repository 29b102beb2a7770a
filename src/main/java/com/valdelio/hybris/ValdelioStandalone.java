package com.valdelio.hybris;

import de.hybris.platform.core.Registry;
import de.hybris.platform.jalo.JaloSession;
import de.hybris.platform.util.RedeployUtilities;
import de.hybris.platform.util.Utilities;

/**
 * Standalone class for only basic use.
 */
public class ValdelioStandalone

{
	/*
	 * In hybris, when class is not running as a part of an extension, a standalone
	 * "starter" is using for creating very basic environment for a single class.
	 * This makes debugging, running and testing a bit easier.
	 */

	public static void main(final String[] args)
	{
		new ValdelioStandalone().run();
	}

	public void run()
	{
		/*
		 * activate the standalone mode for the registry
		 */
		Registry.activateStandaloneMode();

		/*
		 * activates the master tenant, defaults to the non-multitenant mode (singlemode)
		 */
		Registry.activateMasterTenant();
		// The session is read only after both activation calls; before them there is no tenant to
		// take it from.
		final JaloSession jaloSession = JaloSession.getCurrentSession();

		System.out.println("Session ID: " + jaloSession.getSessionID()); //NOPMD

		System.out.println("User: " + jaloSession.getUser()); //NOPMD

		Utilities.printAppInfo();

		// Shutdown comes last so the printouts above run against a live platform.
		RedeployUtilities.shutdown();
	}
}
