/*
 * Exercises the Jalo item of the export cron job directly. Unset booleans read as false through
 * the primitive accessors and as null through the wrapper accessor. Set values read back as given,
 * with the storefront as the same instance. The default attribute modes hold code and job plus the
 * six export attributes, each marked INITIAL.
 */
package com.valdelio.hybris.jalo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.hybris.platform.cms2.jalo.site.CMSSite;
import de.hybris.platform.jalo.Item.AttributeMode;
import de.hybris.platform.servicelayer.ServicelayerTransactionalTest;

import java.util.Date;
import java.util.Map;

import org.junit.Test;

public class ValdelioTransactionsExportCronJobTest extends ServicelayerTransactionalTest
{
	@Test
	public void storesAttributesThroughTheItem()
	{
		final ValdelioTransactionsExportCronJob cronJob = new ValdelioTransactionsExportCronJob();
		// A new item has no value stored, and the primitive accessors map that to false.
		assertFalse(cronJob.isExportYesterdaysTransactionsAsPrimitive());
		assertFalse(cronJob.isFilterByShippingDateAsPrimitive());
		assertNull(cronJob.isFilterByShippingDate());

		final CMSSite site = new CMSSite();
		final Date start = new Date(1000L);
		final Date end = new Date(2000L);
		cronJob.setValdelioStorefront(site);
		cronJob.setFtpServerDirectory("/upload");
		cronJob.setStartDate(start);
		cronJob.setEndDate(end);
		cronJob.setExportYesterdaysTransactions(true);
		cronJob.setFilterByShippingDate(Boolean.TRUE);

		assertSame(site, cronJob.getValdelioStorefront());
		assertEquals("/upload", cronJob.getFtpServerDirectory());
		assertEquals(start, cronJob.getStartDate());
		assertEquals(end, cronJob.getEndDate());
		assertTrue(cronJob.isExportYesterdaysTransactionsAsPrimitive());
		assertTrue(cronJob.isFilterByShippingDateAsPrimitive());
		// A second fresh item shows the directory set on the first one is held per item.
		assertNull(new ValdelioTransactionsExportCronJob().getFtpServerDirectory());
	}

	@Test
	public void addsItsAttributesAsInitialToCronJobModes()
	{
		final Map<String, AttributeMode> modes = new ValdelioTransactionsExportCronJob().getDefaultAttributeModes();
		// Exactly eight entries, so an attribute added to the type must also be added to this
		// list.
		assertEquals(8, modes.size());
		for (final String attribute : new String[] { "code", "job", "valdelioStorefront", "ftpServerDirectory", "startDate", "endDate",
				"filterByShippingDate", "exportYesterdaysTransactions" })
		{
			assertEquals(attribute, AttributeMode.INITIAL, modes.get(attribute));
		}
	}
}
