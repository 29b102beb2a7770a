package com.valdelio.hybris.test.cronjob;

import de.hybris.bootstrap.annotations.IntegrationTest;
import de.hybris.platform.servicelayer.ServicelayerTransactionalTest;

import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Integration test for the product feed cronjob.
 */
@IntegrationTest
public class ValdelioProductFeedPerformableTest extends ServicelayerTransactionalTest
{
	/**
	 * Unused by the current test.
	 */
	private static final Logger LOG = Logger.getLogger(ValdelioProductFeedPerformableTest.class.getName());

	@Before
	public void setUp()
	{
		// implement here code executed before each test

	}

	@After
	public void tearDown()
	{
		// implement here code executed after each test

	}

	@Test
	public void testValdelio()
	{
		// Placeholder assertion only; the cronjob itself is not exercised by this test.
		Assert.assertTrue("true is not true", true);
	}
}
