/*
 * Stand-in for the hybris platform's test support: JUnit makes a new instance for each test, and each
 * gets a freshly activated master tenant, so what one test saves is gone in the next.
 */
package de.hybris.platform.servicelayer;

import de.hybris.platform.core.Registry;

public abstract class ServicelayerTransactionalTest
{
	protected ServicelayerTransactionalTest()
	{
		Registry.activateMasterTenant();
	}
}
