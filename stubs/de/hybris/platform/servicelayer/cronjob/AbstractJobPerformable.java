/*
 * Stand-in for the hybris platform: the base of the job performables that cron jobs run; the
 * services are injected into its protected fields.
 */
package de.hybris.platform.servicelayer.cronjob;

import de.hybris.platform.cronjob.model.CronJobModel;
import de.hybris.platform.servicelayer.model.ModelService;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;
import de.hybris.platform.servicelayer.session.SessionService;

public abstract class AbstractJobPerformable<T extends CronJobModel>
{
	protected ModelService modelService;
	protected FlexibleSearchService flexibleSearchService;
	protected SessionService sessionService;

	/**
	 * Only modelService gets a setter here, unlike hybris.
	 */
	public void setModelService(final ModelService modelService)
	{
		this.modelService = modelService;
	}

	public abstract PerformResult perform(T cronJob);
}
