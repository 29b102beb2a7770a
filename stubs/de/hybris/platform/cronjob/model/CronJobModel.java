/*
 * Stand-in for the hybris platform: the base of the cron job models.
 */
package de.hybris.platform.cronjob.model;

import de.hybris.platform.core.model.ItemModel;

public class CronJobModel extends ItemModel
{
}
