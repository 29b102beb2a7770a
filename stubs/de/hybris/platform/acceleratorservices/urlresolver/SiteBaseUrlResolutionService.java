/*
 * Stand-in for the hybris platform: absolute URLs of a site. The base URL is the Config parameter
 * "website.<site uid>", secure or not; the path is appended to it.
 */
package de.hybris.platform.acceleratorservices.urlresolver;

import de.hybris.platform.basecommerce.model.site.BaseSiteModel;
import de.hybris.platform.util.Config;

public class SiteBaseUrlResolutionService
{
	public String getWebsiteUrlForSite(final BaseSiteModel site, final boolean secure, final String path)
	{
		final String baseUrl = Config.getParameter("website." + site.getUid());
		return baseUrl == null ? path : baseUrl + path;
	}

	public String getMediaUrlForSite(final BaseSiteModel site, final boolean secure, final String path)
	{
		// Media URLs reuse the website base, unlike hybris.
		return getWebsiteUrlForSite(site, secure, path);
	}
}
