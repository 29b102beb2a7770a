/*
 * Stand-in for the hybris platform: a media item with its URL.
 */
package de.hybris.platform.core.model.media;

import de.hybris.platform.core.model.ItemModel;

public class MediaModel extends ItemModel
{
	public static final String URL = "URL";

	public String getURL()
	{
		return getProperty(URL);
	}

	public void setURL(final String value)
	{
		setProperty(URL, value);
	}
}
