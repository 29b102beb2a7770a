/*
 * Typed access to a cron job item carrying the inputs of one transaction export run: the
 * storefront, the remote upload directory, an optional date window and two selection switches.
 * Like the config model, every accessor goes through a generic item property keyed by the matching
 * constant.
 */
package com.valdelio.hybris.model;

import de.hybris.platform.cms2.model.site.CMSSiteModel;
import de.hybris.platform.cronjob.model.CronJobModel;

import java.util.Date;

/**
 * Model of the cron job that exports the payment transactions of a storefront.
 */
public class ValdelioTransactionsExportCronJobModel extends CronJobModel
{
	public static final String VALDELIOSTOREFRONT = "valdelioStorefront";
	public static final String FTPSERVERDIRECTORY = "ftpServerDirectory";
	/**
	 * Lower bound of the window. Null means unbounded, and the performable test shows the bound
	 * inclusive for creation time.
	 */
	public static final String STARTDATE = "startDate";
	/**
	 * Upper bound, also inclusive when used alone and unbounded when null.
	 */
	public static final String ENDDATE = "endDate";
	/**
	 * When true, dates are matched against consignment shipping dates of shipped orders instead of
	 * transaction creation times.
	 */
	public static final String FILTERBYSHIPPINGDATE = "filterByShippingDate";
	/**
	 * When true, only the previous calendar day's transactions are exported. The performable test
	 * shows this winning over a start date and over the shipping-date switch.
	 */
	public static final String EXPORTYESTERDAYSTRANSACTIONS = "exportYesterdaysTransactions";

	public CMSSiteModel getValdelioStorefront()
	{
		return getProperty(VALDELIOSTOREFRONT);
	}

	public void setValdelioStorefront(final CMSSiteModel value)
	{
		setProperty(VALDELIOSTOREFRONT, value);
	}

	public String getFtpServerDirectory()
	{
		return getProperty(FTPSERVERDIRECTORY);
	}

	public void setFtpServerDirectory(final String value)
	{
		setProperty(FTPSERVERDIRECTORY, value);
	}

	public Date getStartDate()
	{
		return getProperty(STARTDATE);
	}

	public void setStartDate(final Date value)
	{
		setProperty(STARTDATE, value);
	}

	public Date getEndDate()
	{
		return getProperty(ENDDATE);
	}

	public void setEndDate(final Date value)
	{
		setProperty(ENDDATE, value);
	}

	public Boolean getFilterByShippingDate()
	{
		return getProperty(FILTERBYSHIPPINGDATE);
	}

	public void setFilterByShippingDate(final Boolean value)
	{
		setProperty(FILTERBYSHIPPINGDATE, value);
	}

	public Boolean getExportYesterdaysTransactions()
	{
		return getProperty(EXPORTYESTERDAYSTRANSACTIONS);
	}

	public void setExportYesterdaysTransactions(final Boolean value)
	{
		setProperty(EXPORTYESTERDAYSTRANSACTIONS, value);
	}
}
