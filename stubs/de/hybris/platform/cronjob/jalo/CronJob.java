/*
 * Stand-in for the hybris platform: the jalo cron job type with its attribute modes.
 */
package de.hybris.platform.cronjob.jalo;

import de.hybris.platform.jalo.Item;

import java.util.Map;

public abstract class CronJob extends Item
{
	protected static final Map<String, AttributeMode> DEFAULT_INITIAL_ATTRIBUTES = Map.of("code", AttributeMode.INITIAL, "job",
			AttributeMode.INITIAL);
}
