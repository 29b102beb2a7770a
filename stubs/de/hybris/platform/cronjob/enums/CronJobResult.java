/*
 * Stand-in for the hybris platform: the result of a cron job run.
 */
package de.hybris.platform.cronjob.enums;

public enum CronJobResult
{
	SUCCESS, FAILURE
}
