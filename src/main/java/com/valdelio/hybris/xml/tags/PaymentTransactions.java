/*
 * Root object the marshaller turns into the Feed document. Each InteractionTag in the collection
 * becomes a sibling Interaction element directly under Feed, with no wrapper element.
 */
package com.valdelio.hybris.xml.tags;

import java.util.Collection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of the transaction feed: the Feed element with one Interaction per payment transaction.
 */
@XmlRootElement(name = "Feed")
@XmlAccessorType(XmlAccessType.FIELD)
public class PaymentTransactions
{
	/**
	 * A literal attribute named xmlns; the transaction test expects it on the Feed start tag.
	 */
	@XmlAttribute(name = "xmlns")
	private String xmlns;
	@XmlElement(name = "Interaction")
	private Collection<InteractionTag> interactionTags;

	public void setXmlns(final String xmlns)
	{
		this.xmlns = xmlns;
	}

	public void setInteractionTags(final Collection<InteractionTag> interactionTags)
	{
		this.interactionTags = interactionTags;
	}
}
