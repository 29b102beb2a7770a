/*
 * JAXB element for one order in the feed. Field access makes the annotations on the private fields
 * choose the element names, and no getters are needed for marshalling, so the class only has
 * setters.
 */
package com.valdelio.hybris.xml.tags;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * One Interaction of the transaction feed: a customer's order with its products.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class InteractionTag
{
	/**
	 * The transaction test expects this written in UTC with a Z suffix, with midnight shown as
	 * T00:00:00Z.
	 */
	@XmlElement(name = "TransactionDate")
	private Date transactionDate;
	@XmlElement(name = "EmailAddress")
	private String emailAddress;
	/**
	 * Escaped by the marshaller, so an ampersand in a customer name comes out as &amp;.
	 */
	@XmlElement(name = "UserName")
	private String userName;
	@XmlElement(name = "Locale")
	private String locale;
	/**
	 * The test expects a zone configured as Main Site to be written as main_site.
	 */
	@XmlElement(name = "DeploymentZone")
	private String deploymentZone;
	/**
	 * The wrapper gives one Products element holding a Product element per list item. JAXB omits
	 * the wrapper when the list is null.
	 */
	@XmlElementWrapper(name = "Products")
	@XmlElement(name = "Product")
	private List<TransactionProductTag> products;

	public void setTransactionDate(final Date transactionDate)
	{
		this.transactionDate = transactionDate;
	}

	public void setEmailAddress(final String emailAddress)
	{
		this.emailAddress = emailAddress;
	}

	public void setUserName(final String userName)
	{
		this.userName = userName;
	}

	public void setLocale(final String locale)
	{
		this.locale = locale;
	}

	public void setDeploymentZone(final String deploymentZone)
	{
		this.deploymentZone = deploymentZone;
	}

	public void setProducts(final List<TransactionProductTag> products)
	{
		this.products = products;
	}
}
