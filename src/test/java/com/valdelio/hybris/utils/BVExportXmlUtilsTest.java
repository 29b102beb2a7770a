/*
 * Tests the export helper bean on models built in memory and never saved. The tests cover EAN and
 * UPC collection over a base, variant and sub-variant chain under each syndication setting, image
 * lookup up that chain, port choice, external id building, gzip archiving into folders chosen by
 * cron job type, and date stamp formats. The config and site fields are new per test instance, and
 * tests change them freely.
 */
package com.valdelio.hybris.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valdelio.hybris.CronjobType;
import com.valdelio.hybris.model.ValdelioConfigModel;

import de.hybris.platform.cms2.model.site.CMSSiteModel;
import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.media.MediaModel;
import de.hybris.platform.core.model.product.ProductModel;
import de.hybris.platform.servicelayer.ServicelayerTransactionalTest;
import de.hybris.platform.variants.model.VariantProductModel;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BVExportXmlUtilsTest extends ServicelayerTransactionalTest
{
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private final BVExportXmlUtils utils = Registry.getApplicationContext().getBean("bvExportXmlUtils", BVExportXmlUtils.class);
	private final ValdelioConfigModel config = new ValdelioConfigModel();
	private final CMSSiteModel site = new CMSSiteModel();
	/**
	 * Chain sub to variant to base. Each product's EAN is its code plus -ean, and each parent
	 * lists its one variant.
	 */
	private final ProductModel base = product(new ProductModel(), "base", null);
	private final VariantProductModel variant = product(new VariantProductModel(), "variant", base);
	private final VariantProductModel subVariant = product(new VariantProductModel(), "sub", variant);

	/**
	 * A base product must be given only with a VariantProductModel, because the product is cast to
	 * that type to link it both ways.
	 */
	private static <T extends ProductModel> T product(final T product, final String code, final ProductModel baseProduct)
	{
		product.setCode(code);
		product.setEan(code + "-ean");
		if (baseProduct != null)
		{
			((VariantProductModel) product).setBaseProduct(baseProduct);
			baseProduct.setVariants(Collections.singletonList((VariantProductModel) product));
		}
		return product;
	}

	/**
	 * Sets aggregation, gets the EANs and asserts that UPCs with method ean are identical, so
	 * every case below checks both lists.
	 */
	private List<String> eansAndUpcs(final ProductModel product, final boolean aggregate, final boolean families)
	{
		config.setAggregateAttributesSyndication(Boolean.valueOf(aggregate));
		site.setBvConfig(config);
		final List<String> eans = utils.getEans(site, product, families);
		assertEquals(eans, utils.getUpcs(site, product, families, utils.setupUpcMethodName("ean")));
		return eans;
	}

	@Test
	public void collectsEansAndUpcsBySyndicationSettings()
	{
		// Without aggregation only the product's own EAN is returned, whether families is on or
		// off.
		assertEquals(Arrays.asList("variant-ean"), eansAndUpcs(variant, false, true));
		assertEquals(Arrays.asList("base-ean"), eansAndUpcs(base, false, false));
		// With aggregation, the base gives itself then its variant. The middle variant with
		// families off gives nothing, and the sub-variant with families on gives the base and
		// middle variant but not its own EAN.
		assertEquals(Arrays.asList("base-ean", "variant-ean"), eansAndUpcs(base, true, false));
		assertEquals(Collections.emptyList(), eansAndUpcs(variant, true, false));
		assertEquals(Arrays.asList("base-ean", "variant-ean"), eansAndUpcs(subVariant, true, true));
		// Unrecognised method names map to null.
		assertNull(utils.setupUpcMethodName("colour"));
		// A null method name gives an empty list, not null.
		assertEquals(Collections.emptyList(), utils.getUpcs(site, base, true, null));
	}

	@Test
	public void imageUrlFallsBackToNearestAncestorWithPicture()
	{
		final MediaModel basePicture = new MediaModel();
		basePicture.setURL("/base.jpg");
		final MediaModel variantPicture = new MediaModel();
		variantPicture.setURL("/variant.jpg");
		site.setUid("outlet");
		// No picture anywhere up the chain gives null.
		assertNull(utils.getImageUrl(subVariant, site));
		base.setPicture(basePicture);
		// The sub-variant has no picture, so the lookup climbs and takes the base's. The result
		// here is the plain media URL with no address prefix.
		assertEquals("/base.jpg", utils.getImageUrl(subVariant, site));
		variant.setPicture(variantPicture);
		// Once the middle variant has a picture, the nearest ancestor wins.
		assertEquals("/variant.jpg", utils.getImageUrl(subVariant, site));
		// The base never looks down at its variants.
		assertEquals("/base.jpg", utils.getImageUrl(base, site));
	}

	@Test
	public void choosesPortFromSettingElseByServerName()
	{
		// A numeric setting is used as is. A non-numeric one gives 21 even for an sftp host. A
		// blank setting with a host starting with SFTP in any case gives 22, a plain host gives
		// 21, and no host gives null.
		assertEquals(Integer.valueOf(2121), utils.getPort("sftp.shop.test", "2121"));
		assertEquals(Integer.valueOf(21), utils.getPort("sftp.shop.test", "port"));
		assertEquals(Integer.valueOf(22), utils.getPort("SFTP.shop.test", ""));
		assertEquals(Integer.valueOf(21), utils.getPort("ftp.shop.test", null));
		assertNull(utils.getPort(null, null));
	}

	@Test
	public void externalIdIsEscapedCodeWithOptionalSitePrefix()
	{
		site.setUid("electronics");
		site.setBvConfig(config);
		config.setProductPrefixEnabled(Boolean.TRUE);
		// Space and & each become _, then the site uid and a hyphen go in front when enabled: a
		// b&c becomes electronics-a_b_c.
		assertEquals("electronics-a_b_c", utils.getProductExternalId(product(new ProductModel(), "a b&c", null), site));
		config.setProductPrefixEnabled(Boolean.FALSE);
		assertEquals("a_b_c", utils.getProductExternalId(product(new ProductModel(), "a b&c", null), site));
		// An empty code gives null rather than a bare prefix.
		assertNull(utils.getProductExternalId(product(new ProductModel(), "", null), site));
	}

	@Test
	public void compressesFeedFilesIntoArchiveFolderOfCronJobType() throws Exception
	{
		final File feed = folder.newFile("feed.xml");
		Files.writeString(feed.toPath(), "<Feed/>");
		final File archive = folder.newFolder("archive");
		// A unique name for each run. It starts with a separator, so the derived folders end in
		// resources, then transaction or feed, then this name.
		final String local = File.separator + "test-" + System.nanoTime();
		// Computed before compressing so finally can remove the folder even when an assertion
		// fails.
		final File transactionArchive = utils.getPathToTransactionDir(local, null);
		try
		{
			// For PRODUCT the given archive path is used as is, and each output file is named
			// after its input plus .gz.
			final List<File> products = utils.compressFilesToGz(Collections.singletonList(feed), local, archive.getPath(), CronjobType.PRODUCT);
			assertEquals(Collections.singletonList(new File(archive, "feed.xml.gz")), products);
			try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(products.get(0))))
			{
				assertEquals("<Feed/>", new String(in.readAllBytes()));
			}
			// For TRANSACTION with no archive path, the output goes to the transaction folder
			// derived from the local name.
			final List<File> transactions = utils.compressFilesToGz(Collections.singletonList(feed), local, null, CronjobType.TRANSACTION);
			assertEquals(new File(transactionArchive, "feed.xml.gz").getPath(), transactions.get(0).getPath());
			assertTrue(transactionArchive.getPath().endsWith("resources" + File.separator + "transaction" + local));
			assertTrue(utils.getPathToFeedDir(local, null).getPath().endsWith("resources" + File.separator + "feed" + local));
			// An empty input list gives null, not an empty list.
			assertNull(utils.compressFilesToGz(Collections.emptyList(), local, null, CronjobType.PRODUCT));
		}
		finally
		{
			deleteFolder(transactionArchive);
			// Deleting a directory succeeds only when it is empty, so this removes the feed folder
			// only if nothing was written into it.
			utils.getPathToFeedDir(local, null).delete();
		}
	}

	private static void deleteFolder(final File directory)
	{
		// listFiles gives null for a missing directory, so the folder must exist when this is
		// called.
		for (final File file : directory.listFiles())
		{
			file.delete();
		}
		directory.delete();
	}

	@Test
	public void dateStampsHoldYearToSecond()
	{
		final String stamp = utils.gerenatedate();
		// The current year followed by ten more digits, to the second.
		assertTrue(stamp, stamp.matches(Calendar.getInstance().get(Calendar.YEAR) + "\\d{10}"));
		// The millisecond stamp is checked only for length: 16 or 17 digits.
		assertTrue(utils.gerenateDateWithMillisecond().matches("\\d{16,17}"));
	}
}
