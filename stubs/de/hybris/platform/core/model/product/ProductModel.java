/*
 * Stand-in for the hybris platform: the product model. It declares only its qualifier constants as
 * fields, which the extension reflects over to find the configured UPC attribute.
 */
package de.hybris.platform.core.model.product;

import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.core.model.media.MediaModel;
import de.hybris.platform.variants.model.VariantProductModel;

import java.util.Collection;

public class ProductModel extends ItemModel
{
	/**
	 * Only these six qualifier constants are declared, far fewer than the platform's product model
	 * has, so reflection over the fields finds only these.
	 */
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String EAN = "ean";
	public static final String MANUFACTURERAID = "manufacturerAID";
	public static final String PICTURE = "picture";
	public static final String VARIANTS = "variants";

	public String getCode()
	{
		return getProperty(CODE);
	}

	public void setCode(final String value)
	{
		setProperty(CODE, value);
	}

	public String getName()
	{
		return getProperty(NAME);
	}

	public void setName(final String value)
	{
		setProperty(NAME, value);
	}

	public String getEan()
	{
		return getProperty(EAN);
	}

	public void setEan(final String value)
	{
		setProperty(EAN, value);
	}

	public String getManufacturerAID()
	{
		return getProperty(MANUFACTURERAID);
	}

	public void setManufacturerAID(final String value)
	{
		setProperty(MANUFACTURERAID, value);
	}

	public MediaModel getPicture()
	{
		return getProperty(PICTURE);
	}

	public void setPicture(final MediaModel value)
	{
		setProperty(PICTURE, value);
	}

	/**
	 * Gives the collection that was set, not an unmodifiable one as the platform does.
	 */
	public Collection<VariantProductModel> getVariants()
	{
		return getProperty(VARIANTS);
	}

	public void setVariants(final Collection<VariantProductModel> value)
	{
		setProperty(VARIANTS, value);
	}
}
