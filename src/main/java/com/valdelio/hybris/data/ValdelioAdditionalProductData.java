/*
 * Plain mutable bean of per-product values with no logic of its own. Setters keep the references
 * they are given, so a list passed to setEans or setUpcs stays shared with the caller. The service
 * test finds one instance per ProductData in the view model.
 */
package com.valdelio.hybris.data;

import java.util.List;

/**
 * Extra product data that the storefront's view reads for each product on the page.
 */
public class ValdelioAdditionalProductData
{
	private String manufacturerAID;
	/**
	 * EAN codes. In the service test, aggregation on a variant chain gives the base product's code
	 * first, then the middle variant's.
	 */
	private List<String> eans;
	private List<String> upcs;
	private String familyName;
	/**
	 * An absolute URL in the service test: the site's base address followed by the media URL.
	 */
	private String imageUrl;
	private String productPageUrl;

	public String getManufacturerAID()
	{
		return manufacturerAID;
	}

	public void setManufacturerAID(final String manufacturerAID)
	{
		this.manufacturerAID = manufacturerAID;
	}

	public List<String> getEans()
	{
		return eans;
	}

	public void setEans(final List<String> eans)
	{
		this.eans = eans;
	}

	public List<String> getUpcs()
	{
		return upcs;
	}

	public void setUpcs(final List<String> upcs)
	{
		this.upcs = upcs;
	}

	public String getFamilyName()
	{
		return familyName;
	}

	public void setFamilyName(final String familyName)
	{
		this.familyName = familyName;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setImageUrl(final String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public String getProductPageUrl()
	{
		return productPageUrl;
	}

	public void setProductPageUrl(final String productPageUrl)
	{
		this.productPageUrl = productPageUrl;
	}
}
