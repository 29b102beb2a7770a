/*
 * Stand-in for the hybris platform: a CMS site, with the bvConfig attribute that the extension adds to
 * the type.
 */
package de.hybris.platform.cms2.model.site;

import com.valdelio.hybris.model.ValdelioConfigModel;

import de.hybris.platform.basecommerce.model.site.BaseSiteModel;

public class CMSSiteModel extends BaseSiteModel
{
	public static final String BVCONFIG = "bvConfig";

	public ValdelioConfigModel getBvConfig()
	{
		return getProperty(BVCONFIG);
	}

	public void setBvConfig(final ValdelioConfigModel value)
	{
		setProperty(BVCONFIG, value);
	}
}
