package com.valdelio.hybris.service;

import com.valdelio.hybris.data.ValdelioAdditionalProductData;
import com.valdelio.hybris.utils.BVExportXmlUtils;

import de.hybris.platform.acceleratorservices.urlresolver.SiteBaseUrlResolutionService;
import de.hybris.platform.cms2.model.site.CMSSiteModel;
import de.hybris.platform.cms2.servicelayer.services.CMSSiteService;
import de.hybris.platform.commercefacades.product.data.ProductData;
import de.hybris.platform.commerceservices.url.UrlResolver;
import de.hybris.platform.core.model.product.ProductModel;
import de.hybris.platform.product.ProductService;
import de.hybris.platform.variants.model.VariantProductModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.ui.Model;

/**
 * Default Valdelio Service
 */
@Component("valdelioDefaultService")
public class ValdelioDefaultService implements ValdelioService
{
	@Resource(name = "bvExportXmlUtils")
	private BVExportXmlUtils bvExportXmlUtils;
	@Resource(name = "cmsSiteService")
	private CMSSiteService cmsSiteService;
	@Resource(name = "productService")
	private ProductService productService;
	@Resource(name = "siteBaseUrlResolutionService")
	private SiteBaseUrlResolutionService siteBaseUrlResolutionService;
	@Resource(name = "productModelUrlResolver")
	private UrlResolver<ProductModel> productModelUrlResolver;

	/**
	 * This method populates additional product model information like products EAN's, manufacturer AID,
	 * UPC, and family into the Model.
	 */
	@Override
	public void populateModelWithProductInfo(final Set<ProductData> productDataForValdelio, final Model model)
	{
		// Keyed by ProductData, so the map relies on the identity or equality ProductData
		// provides; entries from distinct objects with equal keys would overwrite each other.
		final Map<ProductData, ValdelioAdditionalProductData> valdelioDCCProductData = new HashMap<>();

		for (ProductData productData : productDataForValdelio)
		{
			// get the Hybris product for each product that is on this page
			final ProductModel productModel = productService.getProductForCode(productData.getCode());
			// The site is looked up inside the loop, so every product on the page uses the current
			// site's BV configuration; a site without a BV config fails here with a null pointer.
			final CMSSiteModel cmsSiteModel = cmsSiteService.getCurrentSite();

			// make a new object used to store additional product data needed by BV
			final ValdelioAdditionalProductData additionalProductData = new ValdelioAdditionalProductData();
			additionalProductData.setManufacturerAID(productModel.getManufacturerAID());
			additionalProductData.setEans(
					bvExportXmlUtils.getEans(cmsSiteModel, productModel, cmsSiteModel.getBvConfig().getIsFamiliesEnabled()));


			// step through any and all VariantProductModel ancestors until the underlying base product is reached.
			// The family name is the base product code.
			if (productModel instanceof VariantProductModel)
			{
				// Walks up through every variant level, so a variant of a variant still gets the
				// top base product's code as family name.
				ProductModel baseProductModel = productModel;
				while (baseProductModel instanceof VariantProductModel)
				{
					baseProductModel = ((VariantProductModel) baseProductModel).getBaseProduct();
				}
				String familyName = baseProductModel.getCode();
				// Spaces become underscores, e.g. "Red Shirt" gives family "Red_Shirt"; a null
				// code would throw here.
				familyName = familyName.replace(" ", "_");
				additionalProductData.setFamilyName(familyName);
			}
			else
			{
				// this product is itself a base product. Get code for familyname.
				String familyName = productModel.getCode();
				familyName = familyName.replace(" ", "_");
				additionalProductData.setFamilyName(familyName);
			}


			// UPCs are read through the getter of the configured UPC attribute
			final String upcMethodName = bvExportXmlUtils.setupUpcMethodName(cmsSiteModel.getBvConfig().getUpcMethodName());
			additionalProductData
					.setUpcs(bvExportXmlUtils.getUpcs(cmsSiteModel, productModel, cmsSiteModel.getBvConfig().getIsFamiliesEnabled(), upcMethodName));

			// image URL for the product
			additionalProductData.setImageUrl(bvExportXmlUtils.getImageUrl(productModel, cmsSiteModel));

			// Link on the website back to the product page
			final String productPageUrl = siteBaseUrlResolutionService.getWebsiteUrlForSite(cmsSiteModel, true,
					productModelUrlResolver.resolve(productModel));
			additionalProductData.setProductPageUrl(productPageUrl);

			// Undo the entity escaping of angle brackets in the product description.
			if (productData.getDescription() != null)
			{
				// Only the escaped angle brackets are restored; other entities stay as they are.
				// This mutates the caller's ProductData, so the description changes outside this
				// method too.
				String productDesc = productData.getDescription().replace("&lt;", "<").replace("&gt;", ">");
				productData.setDescription(productDesc);
			}

			// add product data
			valdelioDCCProductData.put(productData, additionalProductData);
		}

		// The attribute name is what the view reads; renaming it here requires the same change
		// there.
		model.addAttribute("valdelioDCCProductData", valdelioDCCProductData);
	}
}
