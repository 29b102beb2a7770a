/*
 * Builds a base product with a two-level variant chain, saves it with a site whose config turns on
 * aggregation and families with EAN as UPC method, and makes that site current. It then calls
 * populateModelWithProductInfo for one ProductData naming the deepest variant. It reads the map
 * stored under valdelioDCCProductData, keyed by that ProductData, and checks each derived value.
 * It also checks that the description was partly unescaped in place.
 */
package com.valdelio.hybris.service;

import static org.junit.Assert.assertEquals;

import com.valdelio.hybris.data.ValdelioAdditionalProductData;
import com.valdelio.hybris.model.ValdelioConfigModel;

import de.hybris.platform.cms2.model.site.CMSSiteModel;
import de.hybris.platform.cms2.servicelayer.services.CMSSiteService;
import de.hybris.platform.commercefacades.product.data.ProductData;
import de.hybris.platform.core.Registry;
import de.hybris.platform.core.model.media.MediaModel;
import de.hybris.platform.core.model.product.ProductModel;
import de.hybris.platform.servicelayer.ServicelayerTransactionalTest;
import de.hybris.platform.servicelayer.model.ModelService;
import de.hybris.platform.variants.model.VariantProductModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.ui.ExtendedModelMap;

public class ValdelioDefaultServiceTest extends ServicelayerTransactionalTest
{
	@Test
	public void putsProductInfoOfVariantIntoModel()
	{
		final ApplicationContext context = Registry.getApplicationContext();
		final ModelService modelService = context.getBean("modelService", ModelService.class);
		// Base address of the site, read under website. followed by the site uid; image and
		// product page URLs are built on it.
		System.setProperty("website.electronics", "https://shop.test");
		final ValdelioConfigModel config = new ValdelioConfigModel();
		config.setAggregateAttributesSyndication(Boolean.TRUE);
		config.setIsFamiliesEnabled(Boolean.TRUE);
		// EAN as the UPC method makes the UPC list equal the EAN list.
		config.setUpcMethodName("EAN");
		final CMSSiteModel site = new CMSSiteModel();
		site.setUid("electronics");
		site.setBvConfig(config);
		final MediaModel picture = new MediaModel();
		picture.setURL("/medias/shirt.jpg");
		final ProductModel base = new ProductModel();
		// The space checks that the family name replaces it with an underscore: Red_Shirt.
		base.setCode("Red Shirt");
		base.setEan("B1");
		base.setPicture(picture);
		// Middle level of the chain; its EAN V1 follows the base's B1 in the aggregated lists.
		final VariantProductModel size = new VariantProductModel();
		size.setCode("shirt-m");
		size.setEan("V1");
		size.setBaseProduct(base);
		base.setVariants(Collections.singletonList(size));
		// Deepest level, named by the ProductData; it has no EAN and no picture, so those come
		// from its ancestors.
		final VariantProductModel colour = new VariantProductModel();
		colour.setCode("shirt-m-red");
		// The manufacturer id is taken from this variant itself.
		colour.setManufacturerAID("AID-7");
		colour.setBaseProduct(size);
		// Saved in the order in which the items refer to one another.
		for (final Object item : Arrays.asList(config, site, picture, base, size, colour))
		{
			modelService.save(item);
		}
		// The service takes no site argument, so the site is made current first.
		context.getBean("cmsSiteService", CMSSiteService.class).setCurrentSite(site);
		final ProductData productData = new ProductData();
		productData.setCode("shirt-m-red");
		// After the call, &lt; and &gt; become angle brackets while &amp; stays as written.
		productData.setDescription("&lt;p&gt;Soft&lt;/p&gt; &amp; warm");
		final ExtendedModelMap model = new ExtendedModelMap();

		context.getBean("valdelioDefaultService", ValdelioService.class).populateModelWithProductInfo(Collections.singleton(productData), model);

		final ValdelioAdditionalProductData info = ((Map<?, ValdelioAdditionalProductData>) model.get("valdelioDCCProductData"))
				.get(productData);
		assertEquals("AID-7", info.getManufacturerAID());
		// Base code first, then the middle variant's; the deepest variant adds none.
		assertEquals(Arrays.asList("B1", "V1"), info.getEans());
		assertEquals(Arrays.asList("B1", "V1"), info.getUpcs());
		assertEquals("Red_Shirt", info.getFamilyName());
		// The image comes from the base product's picture, prefixed with the site's base address.
		assertEquals("https://shop.test/medias/shirt.jpg", info.getImageUrl());
		// The product page URL is the base address, then /p/, then the variant code.
		assertEquals("https://shop.test/p/shirt-m-red", info.getProductPageUrl());
		assertEquals("<p>Soft</p> &amp; warm", productData.getDescription());
	}
}
