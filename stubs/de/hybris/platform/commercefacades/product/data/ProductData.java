/*
 * Stand-in for the hybris platform: the product data that the storefront shows.
 */
package de.hybris.platform.commercefacades.product.data;

public class ProductData
{
	private String code;
	private String description;

	public String getCode()
	{
		return code;
	}

	public void setCode(final String code)
	{
		this.code = code;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(final String description)
	{
		this.description = description;
	}
}
