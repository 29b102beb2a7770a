/*
 * Example of the hybris platform's part, played by the stand-in: it activates the platform, saves a
 * site with its Valdelio settings, a customer, a product, an order and a payment transaction, runs the
 * transaction export cron job and the storefront product info, and prints what they give.
 * Arguments: FTP server, user name, password and server directory.
 */
package example;

import com.valdelio.hybris.cronjob.ValdelioTransactionPerformable;
import com.valdelio.hybris.data.ValdelioAdditionalProductData;
import com.valdelio.hybris.model.ValdelioConfigModel;
import com.valdelio.hybris.model.ValdelioTransactionsExportCronJobModel;
import com.valdelio.hybris.service.ValdelioService;
import com.valdelio.hybris.utils.BVExportXmlUtils;

import de.hybris.platform.cms2.model.site.CMSSiteModel;
import de.hybris.platform.cms2.servicelayer.services.CMSSiteService;
import de.hybris.platform.commercefacades.product.data.ProductData;
import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.media.MediaModel;
import de.hybris.platform.core.model.order.AbstractOrderEntryModel;
import de.hybris.platform.core.model.order.AbstractOrderModel;
import de.hybris.platform.core.model.product.ProductModel;
import de.hybris.platform.core.model.user.CustomerModel;
import de.hybris.platform.payment.model.PaymentTransactionModel;
import de.hybris.platform.servicelayer.model.ModelService;
import de.hybris.platform.util.Config;
import de.hybris.platform.util.RedeployUtilities;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.ui.ExtendedModelMap;

public class ValdelioHostExample
{
	public static void main(final String[] args)
	{
		Registry.activateMasterTenant();
		final ApplicationContext context = Registry.getApplicationContext();
		final ModelService modelService = context.getBean("modelService", ModelService.class);
		System.setProperty("website.electronics", "https://electronics.example.test");

		final ValdelioConfigModel config = new ValdelioConfigModel();
		config.setFtpServer(args[0]);
		config.setFtpUserName(args[1]);
		config.setFtpPassword(args[2]);
		config.setZone("Main Site");
		config.setIsFamiliesEnabled(Boolean.FALSE);
		config.setAggregateAttributesSyndication(Boolean.FALSE);
		config.setProductPrefixEnabled(Boolean.TRUE);
		config.setUpcMethodName("ean");
		final CMSSiteModel site = new CMSSiteModel();
		site.setUid("electronics");
		site.setName("Electronics Site");
		site.setLocale("en_US");
		site.setBvConfig(config);
		final CustomerModel customer = new CustomerModel();
		customer.setUid("jane.doe@example.test");
		customer.setName("Jane Doe");
		final MediaModel picture = new MediaModel();
		picture.setURL("/medias/camera.jpg");
		final ProductModel product = new ProductModel();
		product.setCode("Camera 100");
		product.setName("Compact camera");
		product.setEan("4006381333931");
		product.setManufacturerAID("CAM-100");
		product.setPicture(picture);
		final AbstractOrderEntryModel entry = new AbstractOrderEntryModel();
		entry.setProduct(product);
		entry.setBasePrice(Double.valueOf(249.9));
		final AbstractOrderModel order = new AbstractOrderModel();
		order.setCode("00001000");
		order.setSite(site);
		order.setUser(customer);
		order.setEntries(Collections.singletonList(entry));
		final PaymentTransactionModel transaction = new PaymentTransactionModel();
		transaction.setOrder(order);
		for (final Object item : new Object[] { config, site, customer, picture, product, entry, order, transaction })
		{
			modelService.save(item);
		}

		final ValdelioTransactionsExportCronJobModel cronJob = new ValdelioTransactionsExportCronJobModel();
		cronJob.setValdelioStorefront(site);
		cronJob.setFtpServerDirectory(args[3]);
		cronJob.setExportYesterdaysTransactions(Boolean.FALSE);
		cronJob.setFilterByShippingDate(Boolean.FALSE);
		modelService.save(cronJob);
		final long start = System.currentTimeMillis();
		System.out.println("Export result: " + context.getBean("valdelioTransactionsExporter", ValdelioTransactionPerformable.class)
				.perform(cronJob).getResult());
		final File transactionDir = context.getBean("bvExportXmlUtils", BVExportXmlUtils.class)
				.getPathToTransactionDir(Config.getParameter("localXmlOutputDirectory"), Config.getParameter("specificXmlOutputDirectory"));
		for (final File file : transactionDir.listFiles())
		{
			if (file.lastModified() >= start - 1000)
			{
				System.out.println("Feed file: " + file.getAbsolutePath());
			}
		}

		context.getBean("cmsSiteService", CMSSiteService.class).setCurrentSite(site);
		final ProductData productData = new ProductData();
		productData.setCode(product.getCode());
		productData.setDescription("&lt;b&gt;Compact&lt;/b&gt; camera");
		final ExtendedModelMap model = new ExtendedModelMap();
		context.getBean("valdelioDefaultService", ValdelioService.class).populateModelWithProductInfo(Collections.singleton(productData), model);
		@SuppressWarnings("unchecked")
		final Map<ProductData, ValdelioAdditionalProductData> productInfo = (Map<ProductData, ValdelioAdditionalProductData>) model
				.get("valdelioDCCProductData");
		productInfo.forEach((data, info) -> System.out.println("Product info " + data.getCode() + ": description=" + data.getDescription()
				+ ", manufacturerAID=" + info.getManufacturerAID() + ", eans=" + info.getEans() + ", upcs=" + info.getUpcs() + ", familyName="
				+ info.getFamilyName() + ", imageUrl=" + info.getImageUrl() + ", productPageUrl=" + info.getProductPageUrl()));
		RedeployUtilities.shutdown();
	}
}
