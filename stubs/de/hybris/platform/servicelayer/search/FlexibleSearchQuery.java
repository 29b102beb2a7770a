/*
 * Stand-in for the hybris platform: a FlexibleSearch query with its parameters.
 */
package de.hybris.platform.servicelayer.search;

import java.util.Collections;
import java.util.Map;

public class FlexibleSearchQuery
{
	private final String query;
	/**
	 * Fixed at construction, unlike the platform's query, which also offers addQueryParameter.
	 */
	private final Map<String, ?> queryParameters;

	public FlexibleSearchQuery(final String query)
	{
		this(query, Collections.emptyMap());
	}

	public FlexibleSearchQuery(final String query, final Map<String, ?> queryParameters)
	{
		this.query = query;
		this.queryParameters = queryParameters;
	}

	public String getQuery()
	{
		return query;
	}

	public Map<String, ?> getQueryParameters()
	{
		return queryParameters;
	}
}
