/*
 * Drives the transaction export bean end to end on the platform's transactional test base. Each
 * test saves a site, customer, product, orders and payment transactions, builds an unsaved cron
 * job model, calls the performable and checks the CronJobResult and the XML files in a temporary
 * output folder. A fake FTP server started once per class receives uploads; the SFTP test
 * temporarily points the port property and user.home at an embedded SSH server. System properties
 * carry the port and output folder to the code under test, so they are set before any perform call
 * and cleared after the class.
 */
package com.valdelio.hybris.cronjob;

import static com.valdelio.hybris.constants.ValdelioConstants.FTP_SERVER_PORT;
import static com.valdelio.hybris.constants.ValdelioConstants.SPECIFIC_XML_OUTPUT_DIRECTORY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valdelio.hybris.exception.ValdelioTransactionsExportException;
import com.valdelio.hybris.model.ValdelioConfigModel;
import com.valdelio.hybris.model.ValdelioTransactionsExportCronJobModel;
import com.valdelio.hybris.xml.PaymentTransactionsXmlCreator;
import com.valdelio.hybris.xml.tags.PaymentTransactions;

import de.hybris.platform.basecommerce.model.site.BaseSiteModel;
import de.hybris.platform.cms2.model.site.CMSSiteModel;
import de.hybris.platform.core.Registry;
import de.hybris.platform.core.enums.DeliveryStatus;
import de.hybris.platform.core.model.media.MediaModel;
import de.hybris.platform.core.model.order.AbstractOrderEntryModel;
import de.hybris.platform.core.model.order.AbstractOrderModel;
import de.hybris.platform.core.model.product.ProductModel;
import de.hybris.platform.core.model.user.CustomerModel;
import de.hybris.platform.core.model.user.UserModel;
import de.hybris.platform.cronjob.enums.CronJobResult;
import de.hybris.platform.ordersplitting.model.ConsignmentModel;
import de.hybris.platform.payment.model.PaymentTransactionModel;
import de.hybris.platform.servicelayer.ServicelayerTransactionalTest;
import de.hybris.platform.servicelayer.model.ModelService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/**
 * The transaction export cron job, as the platform runs it, against embedded FTP and SFTP servers.
 */
public class ValdelioTransactionPerformableTest extends ServicelayerTransactionalTest
{
	/**
	 * Milliseconds per day: 24 * 60 * 60 * 1000 = 86,400,000.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;
	/**
	 * Base instant for day(n). The feed test expects day(3) to be written as midnight UTC, so this
	 * value lies on a UTC midnight.
	 */
	private static final long JAN_1 = 1767225600000L;
	/**
	 * Static because JUnit starts and stops it once for all tests in startFtpServer and
	 * stopFtpServer.
	 */
	private static FakeFtpServer ftpServer;

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Looked up from the running platform's Spring context, so the platform must be started before
	 * this class is instantiated.
	 */
	private final ModelService modelService = Registry.getApplicationContext().getBean("modelService", ModelService.class);
	/**
	 * JUnit builds a new test instance per test, so edits to these models, such as a wrong
	 * password, never leak into the next test.
	 */
	private final ValdelioConfigModel config = new ValdelioConfigModel();
	private final CMSSiteModel site = new CMSSiteModel();
	private final CustomerModel customer = new CustomerModel();
	private final ProductModel product = new ProductModel();
	/**
	 * Set in setUp; feedFiles and exported list and read the feeds from here.
	 */
	private File outputDirectory;

	@BeforeClass
	public static void startFtpServer()
	{
		ftpServer = new FakeFtpServer();
		// Port 0 lets the server take any free port; the actual port is read back after start and
		// published for the code under test.
		ftpServer.setServerControlPort(0);
		ftpServer.addUserAccount(new UserAccount("shop", "secret", "/"));
		ftpServer.setFileSystem(new UnixFakeFileSystem());
		// The upload target must exist: failsWhenLoginOrUploadIsRefused shows that an upload into
		// a directory absent on this filesystem fails the run.
		ftpServer.getFileSystem().add(new DirectoryEntry("/upload"));
		ftpServer.start();
		System.setProperty(FTP_SERVER_PORT, String.valueOf(ftpServer.getServerControlPort()));
	}

	@AfterClass
	public static void stopFtpServer()
	{
		ftpServer.stop();
		// Clearing both properties keeps later test classes from seeing this server's port or a
		// deleted temporary folder.
		System.clearProperty(FTP_SERVER_PORT);
		System.clearProperty(SPECIFIC_XML_OUTPUT_DIRECTORY);
	}

	@Before
	public void setUp() throws Exception
	{
		outputDirectory = folder.newFolder("feeds");
		// Redirects the exporter's feed files into this test's folder, which the helpers below
		// read.
		System.setProperty(SPECIFIC_XML_OUTPUT_DIRECTORY, outputDirectory.getPath());
		config.setFtpServer("localhost");
		config.setFtpUserName("shop");
		config.setFtpPassword("secret");
		// Expected as main_site in each DeploymentZone.
		config.setZone("Main Site");
		// Makes the external id electronics-cam_1 instead of cam_1.
		config.setProductPrefixEnabled(Boolean.TRUE);
		site.setUid("electronics");
		// The feed file name embeds this name with its space removed, e.g.
		// bv_ppe_tag_feed_ElectronicsSite_ followed by digits and .xml.
		site.setName("Electronics Site");
		site.setLocale("en_US");
		// The exporter gets the server login and export options through the site, so the config is
		// attached here.
		site.setBvConfig(config);
		customer.setUid("jane");
		customer.setName("Jane Doe");
		customer.setContactEmail("jane@shop.test");
		final MediaModel picture = new MediaModel();
		picture.setURL("/medias/cam.jpg");
		// The space checks escaping: ExternalId is expected to hold cam_1.
		product.setCode("cam 1");
		product.setName("Camera");
		product.setPicture(picture);
		modelService.save(config);
		modelService.save(site);
		modelService.save(customer);
		modelService.save(product);
	}

	/**
	 * Saves an order with a single entry for the shared product at base price 10.5. Site and user
	 * are parameters so tests can pass a foreign site, a plain UserModel or null.
	 */
	private AbstractOrderModel order(final BaseSiteModel orderSite, final UserModel user)
	{
		final AbstractOrderEntryModel entry = new AbstractOrderEntryModel();
		entry.setProduct(product);
		entry.setBasePrice(Double.valueOf(10.5));
		final AbstractOrderModel order = new AbstractOrderModel();
		order.setCode("order");
		order.setSite(orderSite);
		order.setUser(user);
		order.setEntries(Collections.singletonList(entry));
		modelService.save(order);
		return order;
	}

	/**
	 * Adds one consignment per given day, so passing no days leaves an empty consignment set and
	 * days may repeat, as with 2L, 2L.
	 */
	private AbstractOrderModel shippedOrder(final DeliveryStatus status, final Long... shippingDays)
	{
		final AbstractOrderModel order = order(site, customer);
		order.setDeliveryStatus(status);
		order.setConsignments(new HashSet<>());
		for (final Long shippingDay : shippingDays)
		{
			final ConsignmentModel consignment = new ConsignmentModel();
			consignment.setShippingDate(day(shippingDay));
			order.getConsignments().add(consignment);
		}
		return order;
	}

	/**
	 * Creation time is forced so the date filters can be exercised. A null order is allowed for
	 * the skip test.
	 */
	private PaymentTransactionModel transaction(final AbstractOrderModel order, final Date creationTime)
	{
		final PaymentTransactionModel transaction = new PaymentTransactionModel();
		transaction.setOrder(order);
		transaction.setCreationtime(creationTime);
		modelService.save(transaction);
		return transaction;
	}

	private static Date day(final long day)
	{
		// n whole days after JAN_1, e.g. day(2) = JAN_1 + 172,800,000 ms.
		return new Date(JAN_1 + day * DAY);
	}

	/**
	 * Builds the job for the shared site with /upload as remote directory; null dates leave that
	 * side of the window open.
	 */
	private ValdelioTransactionsExportCronJobModel cronJob(final Date startDate, final Date endDate, final boolean byShippingDate,
			final boolean yesterdays)
	{
		final ValdelioTransactionsExportCronJobModel cronJob = new ValdelioTransactionsExportCronJobModel();
		cronJob.setValdelioStorefront(site);
		cronJob.setFtpServerDirectory("/upload");
		cronJob.setStartDate(startDate);
		cronJob.setEndDate(endDate);
		cronJob.setFilterByShippingDate(Boolean.valueOf(byShippingDate));
		cronJob.setExportYesterdaysTransactions(Boolean.valueOf(yesterdays));
		return cronJob;
	}

	private CronJobResult perform(final ValdelioTransactionsExportCronJobModel cronJob)
	{
		// Calls perform on the Spring bean directly instead of scheduling the job, and keeps only
		// the result enum.
		return Registry.getApplicationContext().getBean("valdelioTransactionsExporter", ValdelioTransactionPerformable.class)
				.perform(cronJob).getResult();
	}

	private List<File> feedFiles()
	{
		final File[] files = outputDirectory.listFiles();
		// Sorted by path so the split test can take the second file at index 1.
		Arrays.sort(files);
		return Arrays.asList(files);
	}

	private static String read(final File file) throws Exception
	{
		return Files.readString(file.toPath());
	}

	/** The paths of the files this JVM holds open, a line each, as the kernel lists them. */
	private static String openFiles() throws IOException
	{
		final StringBuilder open = new StringBuilder();
		// Each entry of /proc/self/fd is a symbolic link to a file the process holds open, so this
		// works only where such a directory exists, as on Linux.
		try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd")))
		{
			for (final Path descriptor : descriptors)
			{
				try
				{
					open.append(Files.readSymbolicLink(descriptor)).append('\n');
				}
				catch (final NoSuchFileException closedWhileListed)
				{
					// another thread closed it
				}
			}
		}
		return open.toString();
	}

	/** Runs the job on a fresh output folder, expects SUCCESS and counts the interactions written. */
	private int exported(final ValdelioTransactionsExportCronJobModel cronJob) throws Exception
	{
		// Clears files left by an earlier call in the same test so counts do not add up across
		// calls.
		feedFiles().forEach(File::delete);
		assertEquals(CronJobResult.SUCCESS, perform(cronJob));
		int interactions = 0;
		for (final File file : feedFiles())
		{
			// The -1 limit keeps trailing empty pieces, so pieces minus one equals the number of
			// tags: two Interaction tags give three pieces and a count of 2.
			interactions += read(file).split("<Interaction>", -1).length - 1;
		}
		return interactions;
	}

	@Test
	public void uploadsFeedToFtpServer() throws Exception
	{
		// The ampersand checks XML escaping in UserName.
		customer.setName("Jane & Doe");
		transaction(order(site, customer), day(3));

		// With no dates and both switches off, every transaction of the site is selected.
		assertEquals(CronJobResult.SUCCESS, perform(cronJob(null, null, false, false)));

		final File feed = feedFiles().get(0);
		assertTrue(feed.getName().matches("bv_ppe_tag_feed_ElectronicsSite_\\d+\\.xml"));
		final String xml = read(feed);
		// All whitespace is stripped before comparing, so marshaller indentation does not matter.
		// The space inside the user name is stripped too, which is why the expected name has none.
		assertTrue(xml, xml.replaceAll("\\s", "").contains("<Feedxmlns=\"http://www.valdelio.com/xs/PRR/PostPurchaseFeed/14.7\"><Interaction>"
				+ "<TransactionDate>2026-01-04T00:00:00Z</TransactionDate><EmailAddress>jane@shop.test</EmailAddress>"
				+ "<UserName>Jane&amp;Doe</UserName><Locale>en_US</Locale><DeploymentZone>main_site</DeploymentZone><Products><Product>"
				+ "<ExternalId>electronics-cam_1</ExternalId><Name>Camera</Name><ImageUrl>/medias/cam.jpg</ImageUrl><Price>10.5</Price>"
				+ "</Product></Products></Interaction></Feed>"));
		// The copy on the fake server must match the local feed exactly, decoded as UTF-8.
		try (InputStream uploaded = ((FileEntry) ftpServer.getFileSystem().getEntry("/upload/" + feed.getName())).createInputStream())
		{
			assertEquals(xml, new String(uploaded.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	@Test
	public void uploadsFeedToSftpServerWithKnownHostKey() throws Exception
	{
		// A fresh RSA host key per run; the client accepts the server only once the public half is
		// listed in known_hosts.
		final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		final KeyPair hostKey = generator.generateKeyPair();
		// Creates sftp/upload and takes its parent sftp as the SFTP root, so the remote /upload
		// maps to the upload folder.
		final File root = folder.newFolder("sftp", "upload").getParentFile();
		// The file sits in home/.ssh, so setting user.home to home makes the client read it.
		final File knownHosts = new File(folder.newFolder("home", ".ssh"), "known_hosts");
		final SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setPort(0);
		sshd.setKeyPairProvider(KeyPairProvider.wrap(hostKey));
		// Accepts only the login the config holds.
		sshd.setPasswordAuthenticator((user, password, session) -> "shop".equals(user) && "secret".equals(password));
		sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(root.toPath()));
		sshd.start();
		final String userHome = System.getProperty("user.home");
		try
		{
			// Both properties are restored in finally; the port goes back to the fake FTP server's
			// for later tests.
			System.setProperty("user.home", knownHosts.getParentFile().getParent());
			System.setProperty(FTP_SERVER_PORT, String.valueOf(sshd.getPort()));
			// The known_hosts entry written below is keyed by this host name.
			config.setFtpServer("sftp.valdelio.test");
			transaction(order(site, customer), day(3));
			// An empty known_hosts makes the host key unknown, and the run must end in FAILURE
			// instead of accepting it.
			Files.writeString(knownHosts.toPath(), "");
			assertEquals("unknown host key", CronJobResult.FAILURE, perform(cronJob(null, null, false, false)));

			// OpenSSH form [host]:port key, used for a server on a non-default port.
			Files.writeString(knownHosts.toPath(),
					"[sftp.valdelio.test]:" + sshd.getPort() + " " + PublicKeyEntry.toString(hostKey.getPublic()) + "\n");
			// Drops any feed the failed run wrote, so index 0 below is the new one.
			feedFiles().forEach(File::delete);
			assertEquals(CronJobResult.SUCCESS, perform(cronJob(null, null, false, false)));
			final File feed = feedFiles().get(0);
			assertEquals(read(feed), read(new File(root, "upload/" + feed.getName())));
			// Uses /proc/self/fd to check the exporter closed the local feed after uploading; the
			// canonical path is used because the kernel lists resolved paths.
			assertFalse("feed file left open", openFiles().contains(feed.getCanonicalPath() + "\n"));
		}
		finally
		{
			System.setProperty("user.home", userHome);
			System.setProperty(FTP_SERVER_PORT, String.valueOf(ftpServer.getServerControlPort()));
			sshd.stop();
		}
	}

	@Test
	public void selectsByCreationTimeWithBothBoundsInclusive() throws Exception
	{
		final AbstractOrderModel order = order(site, customer);
		// One transaction on each of day 1, day 2 and day 3.
		for (long day = 1; day <= 3; day++)
		{
			transaction(order, day(day));
		}
		// Day 2 to day 3 keeps both, and each bound alone keeps two of the three, so both ends
		// include their own day. Without bounds all three are kept.
		assertEquals(2, exported(cronJob(day(2), day(3), false, false)));
		assertEquals(2, exported(cronJob(day(2), null, false, false)));
		assertEquals(2, exported(cronJob(null, day(2), false, false)));
		assertEquals(3, exported(cronJob(null, null, false, false)));
	}

	@Test
	public void yesterdaysTransactionsComeFirst() throws Exception
	{
		final AbstractOrderModel order = order(site, customer);
		final LocalDate today = LocalDate.now();
		// Local midnights in the system zone: yesterday, today and the day before yesterday.
		transaction(order, Date.from(today.minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant()));
		transaction(order, Date.from(today.atStartOfDay(ZoneId.systemDefault()).toInstant()));
		transaction(order, Date.from(today.minusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant()));

		// A start of day(0) and shipping-date filtering are set, yet only yesterday's transaction
		// is counted, although its order has no consignments.
		assertEquals(1, exported(cronJob(day(0), null, true, true)));
	}

	@Test
	public void selectsShippedOrdersByShippingDate() throws Exception
	{
		// Orders shipped on day 1, on day 2 twice, on day 3, one not shipped on day 2 and one
		// shipped with no consignment. Every transaction is created on day 9, so creation time
		// cannot explain the counts.
		transaction(shippedOrder(DeliveryStatus.SHIPPED, 1L), day(9));
		transaction(shippedOrder(DeliveryStatus.SHIPPED, 2L, 2L), day(9));
		transaction(shippedOrder(DeliveryStatus.SHIPPED, 3L), day(9));
		transaction(shippedOrder(DeliveryStatus.NOTSHIPPED, 2L), day(9));
		transaction(shippedOrder(DeliveryStatus.SHIPPED), day(9));

		// With both bounds, day 1 to day 3 matches only the order shipped on day 2, so here each
		// bound excludes its own day.
		assertEquals("both bounds exclusive", 1, exported(cronJob(day(1), day(3), true, false)));
		// A single bound includes its day: start day 2 gives the orders shipped on days 2 and 3,
		// and end day 2 gives those shipped on days 1 and 2. The unshipped order is never
		// selected.
		assertEquals("start inclusive", 2, exported(cronJob(day(2), null, true, false)));
		assertEquals("end inclusive", 2, exported(cronJob(null, day(2), true, false)));
		// With no bounds the shipping filter drops nothing, so the unshipped and consignment-less
		// orders count as well.
		assertEquals("no bounds: all transactions", 5, exported(cronJob(null, null, true, false)));
	}

	@Test
	public void skipsTransactionsWithoutOrderAndOrdersOfOtherSites() throws Exception
	{
		final CMSSiteModel otherSite = new CMSSiteModel();
		otherSite.setUid("apparel");
		// A transaction without an order and one for another site's order must both be left out of
		// the count.
		transaction(null, day(1));
		transaction(order(otherSite, customer), day(1));
		// With no contact email, the customer uid is expected in EmailAddress.
		customer.setContactEmail(null);
		customer.setUid("jane@uid.test");
		// An empty product name falls back to the product code in Name.
		product.setName("");
		transaction(order(site, customer), day(1));

		assertEquals(1, exported(cronJob(null, null, false, false)));
		final String xml = read(feedFiles().get(0));
		assertTrue(xml.contains("<EmailAddress>jane@uid.test</EmailAddress>"));
		assertTrue(xml.contains("<Name>cam 1</Name>"));
	}

	@Test
	public void failsOnNonCmsSiteOrMissingOrNonCustomerUser()
	{
		// Each of these makes the whole run FAILURE instead of skipping the transaction: a site
		// that is not a CMS site, no user, and a user that is not a customer.
		final AbstractOrderModel order = order(new BaseSiteModel(), customer);
		transaction(order, day(1));
		assertEquals(CronJobResult.FAILURE, perform(cronJob(null, null, false, false)));

		order.setSite(site);
		order.setUser(null);
		assertEquals(CronJobResult.FAILURE, perform(cronJob(null, null, false, false)));

		order.setUser(new UserModel());
		assertEquals(CronJobResult.FAILURE, perform(cronJob(null, null, false, false)));
	}

	@Test(expected = ValdelioTransactionsExportException.class)
	public void failsWhenFeedFileCannotBeWritten()
	{
		// The writer is called directly with a parent folder that does not exist, and the failure
		// must surface as the export exception.
		Registry.getApplicationContext().getBean(PaymentTransactionsXmlCreator.class)
				.writeXmlToFile(new File(outputDirectory, "missing/feed.xml"), new PaymentTransactions());
	}

	@Test
	public void splitsFeedIntoFilesOfAtMost75000Interactions() throws Exception
	{
		final AbstractOrderModel order = order(site, customer);
		// 75,001 transactions: the first file takes 75,000 and the second the remaining 1.
		for (int i = 0; i < 75001; i++)
		{
			transaction(order, day(1));
		}
		assertEquals(75001, exported(cronJob(null, null, false, false)));
		assertEquals(2, feedFiles().size());
		assertEquals(1, read(feedFiles().get(1)).split("<Interaction>", -1).length - 1);
	}

	@Test
	public void failsWhenLoginOrUploadIsRefused()
	{
		transaction(order(site, customer), day(1));
		// A wrong password and, below, an upload into /missing, which the fake server lacks, must
		// both end in FAILURE.
		config.setFtpPassword("wrong");
		assertEquals(CronJobResult.FAILURE, perform(cronJob(null, null, false, false)));

		config.setFtpPassword("secret");
		final ValdelioTransactionsExportCronJobModel cronJob = cronJob(null, null, false, false);
		cronJob.setFtpServerDirectory("/missing");
		assertEquals(CronJobResult.FAILURE, perform(cronJob));
	}

	@Test
	public void succeedsWithoutConnectingWhenNothingIsToExport() throws Exception
	{
		// The unresolvable host shows that no connection is attempted when nothing matches; the
		// run still succeeds and writes no file.
		config.setFtpServer("ftp.unreachable.invalid");
		assertEquals(0, exported(cronJob(null, null, false, false)));
		assertTrue(feedFiles().isEmpty());
	}
}
