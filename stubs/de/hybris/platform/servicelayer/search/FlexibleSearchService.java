/*
 * Stand-in for the hybris platform: FlexibleSearch over the items saved through the model service.
 * It takes the items of the type in "{Type as p}" (subtypes included) and keeps those that meet every
 * condition "{p.attribute} between ?a and ?b", ">= ?a", "<= ?a", "< ?a" or "= ?a" against the query's
 * parameters.
 */
package de.hybris.platform.servicelayer.search;

import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.servicelayer.model.ModelService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

public class FlexibleSearchService
{
	private static final Pattern TYPE = Pattern.compile("\\{(\\w+) as \\w+\\}", Pattern.CASE_INSENSITIVE);
	private static final Pattern CONDITION = Pattern.compile(
			"\\{\\w+\\.(\\w+)\\}\\s*(?:between\\s+\\?(\\w+)\\s+and\\s+\\?(\\w+)|(>=|<=|<|=)\\s*\\?(\\w+))",
			Pattern.CASE_INSENSITIVE);

	@Resource(name = "modelService")
	private ModelService modelService;

	/**
	 * Returns whole saved items whatever the SELECT list names, where the platform returns the
	 * types of the selected columns.
	 */
	@SuppressWarnings("unchecked")
	public <T> SearchResult<T> search(final FlexibleSearchQuery query)
	{
		final Matcher type = TYPE.matcher(query.getQuery());
		type.find();
		final List<T> result = new ArrayList<>();
		for (final ItemModel item : modelService.getSavedItems())
		{
			if (isOfType(item.getClass(), type.group(1)) && matches(item, query))
			{
				result.add((T) item);
			}
		}
		return new SearchResult<>(result);
	}

	private static boolean isOfType(final Class<?> itemClass, final String type)
	{
		return itemClass != null && (itemClass.getSimpleName().equals(type + "Model") || isOfType(itemClass.getSuperclass(), type));
	}

	private static boolean matches(final ItemModel item, final FlexibleSearchQuery query)
	{
		final Map<String, ?> parameters = query.getQueryParameters();
		final Matcher condition = CONDITION.matcher(query.getQuery());
		// Every matched condition must hold whatever joins them, so OR, NOT and ORDER BY in the
		// query are not honoured as the platform's database would honour them, and results come
		// back in save order.
		while (condition.find())
		{
			final Comparable<Object> value = item.getProperty(condition.group(1));
			if (value == null)
			{
				return false;
			}
			final boolean met;
			if (condition.group(2) != null)
			{
				met = value.compareTo(parameters.get(condition.group(2))) >= 0 && value.compareTo(parameters.get(condition.group(3))) <= 0;
			}
			else
			{
				final int comparison = value.compareTo(parameters.get(condition.group(5)));
				switch (condition.group(4))
				{
					case ">=":
						met = comparison >= 0;
						break;
					case "<=":
						met = comparison <= 0;
						break;
					case "<":
						met = comparison < 0;
						break;
					default:
						met = comparison == 0;
				}
			}
			if (!met)
			{
				return false;
			}
		}
		return true;
	}
}
