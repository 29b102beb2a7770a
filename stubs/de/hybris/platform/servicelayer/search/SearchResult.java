/*
 * Stand-in for the hybris platform: the result of a FlexibleSearch query.
 */
package de.hybris.platform.servicelayer.search;

import java.util.List;

public class SearchResult<T>
{
	private final List<T> result;

	public SearchResult(final List<T> result)
	{
		this.result = result;
	}

	public List<T> getResult()
	{
		return result;
	}
}
