/*
 * One Product element inside an Interaction's Products wrapper; JAXB reads the private fields
 * directly, so there are no getters.
 */
package com.valdelio.hybris.xml.tags;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * One Product of an Interaction: an order entry's product and price.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TransactionProductTag
{
	/**
	 * The transaction test expects code cam 1 on site electronics, with the prefix enabled, to
	 * come out as electronics-cam_1.
	 */
	@XmlElement(name = "ExternalId")
	private String externalId;
	@XmlElement(name = "Name")
	private String name;
	@XmlElement(name = "ImageUrl")
	private String imageUrl;
	/**
	 * Held as text: a base price of 10.5 is expected as 10.5.
	 */
	@XmlElement(name = "Price")
	private String price;

	public void setExternalId(final String externalId)
	{
		this.externalId = externalId;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	public void setImageUrl(final String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public void setPrice(final String price)
	{
		this.price = price;
	}
}
