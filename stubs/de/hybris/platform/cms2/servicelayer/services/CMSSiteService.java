/*
 * Stand-in for the hybris platform: holds the current CMS site, which the host sets.
 */
package de.hybris.platform.cms2.servicelayer.services;

import de.hybris.platform.cms2.model.site.CMSSiteModel;

public class CMSSiteService
{
	private CMSSiteModel currentSite;

	public CMSSiteModel getCurrentSite()
	{
		return currentSite;
	}

	public void setCurrentSite(final CMSSiteModel currentSite)
	{
		this.currentSite = currentSite;
	}
}
