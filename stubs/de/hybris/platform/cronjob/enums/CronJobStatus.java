/*
 * Stand-in for the hybris platform: the status of a cron job run.
 */
package de.hybris.platform.cronjob.enums;

public enum CronJobStatus
{
	FINISHED
}
