package com.valdelio.hybris.jalo;

import de.hybris.platform.cms2.jalo.site.CMSSite;
import de.hybris.platform.cronjob.jalo.CronJob;
import de.hybris.platform.jalo.Item;
import de.hybris.platform.jalo.SessionContext;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Generated class for type ValdelioTransactionsExportCronJob.
 */
public abstract class GeneratedValdelioTransactionsExportCronJob extends CronJob
{
	/** Qualifier of the <code>ValdelioTransactionsExportCronJob.valdelioStorefront</code> attribute **/
	public static final String VALDELIOSTOREFRONT = "valdelioStorefront";
	/** Qualifier of the <code>ValdelioTransactionsExportCronJob.ftpServerDirectory</code> attribute **/
	public static final String FTPSERVERDIRECTORY = "ftpServerDirectory";
	/** Qualifier of the <code>ValdelioTransactionsExportCronJob.startDate</code> attribute **/
	public static final String STARTDATE = "startDate";
	/** Qualifier of the <code>ValdelioTransactionsExportCronJob.endDate</code> attribute **/
	public static final String ENDDATE = "endDate";
	/** Qualifier of the <code>ValdelioTransactionsExportCronJob.filterByShippingDate</code> attribute **/
	public static final String FILTERBYSHIPPINGDATE = "filterByShippingDate";
	/** Qualifier of the <code>ValdelioTransactionsExportCronJob.exportYesterdaysTransactions</code> attribute **/
	public static final String EXPORTYESTERDAYSTRANSACTIONS = "exportYesterdaysTransactions";
	/** Attribute modes of the CronJob type, extended by the attributes of this type as initial **/
	protected static final Map<String, Item.AttributeMode> DEFAULT_INITIAL_ATTRIBUTES;
	/**
	 * Builds the attribute-mode table once, when the class loads: it starts from a copy of every
	 * CronJob mode and adds this type's six qualifiers. Copying first keeps the inherited entries,
	 * so a put here never alters the CronJob map itself.
	 */
	static
	{
		final Map<String, Item.AttributeMode> tmp = new HashMap<String, Item.AttributeMode>(CronJob.DEFAULT_INITIAL_ATTRIBUTES);
		// Every attribute of this type is INITIAL, so each one may be supplied in the initial
		// attribute set when a new item is created.
		tmp.put(VALDELIOSTOREFRONT, Item.AttributeMode.INITIAL);
		tmp.put(FTPSERVERDIRECTORY, Item.AttributeMode.INITIAL);
		tmp.put(STARTDATE, Item.AttributeMode.INITIAL);
		tmp.put(ENDDATE, Item.AttributeMode.INITIAL);
		tmp.put(FILTERBYSHIPPINGDATE, Item.AttributeMode.INITIAL);
		tmp.put(EXPORTYESTERDAYSTRANSACTIONS, Item.AttributeMode.INITIAL);
		// Wrapped as unmodifiable because the same map instance is handed to every caller and is
		// shared across all items; any put on it throws UnsupportedOperationException.
		DEFAULT_INITIAL_ATTRIBUTES = Collections.unmodifiableMap(tmp);
	}
	
	/**
	 * Returns the shared, unmodifiable map, not a copy. A subclass that needs extra modes has to
	 * build its own map from this one, the way the static block extends the CronJob map.
	 */
	protected Map<String, Item.AttributeMode> getDefaultAttributeModes()
	{
		return DEFAULT_INITIAL_ATTRIBUTES;
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.valdelioStorefront</code> attribute.
	* @return the valdelioStorefront
	*/
	public CMSSite getValdelioStorefront(final SessionContext ctx)
	{
		// The property is read through the given session context, so the value returned may depend
		// on that context. The cast assumes the stored value is a CMSSite, and any other type
		// throws ClassCastException. An unset attribute comes back as null.
		return (CMSSite)getProperty( ctx, VALDELIOSTOREFRONT);
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.valdelioStorefront</code> attribute.
	* @return the valdelioStorefront
	*/
	public CMSSite getValdelioStorefront()
	{
		// Each overload without a context reads through the current session's context. Code that
		// runs outside that session should call the overload that takes an explicit context.
		return getValdelioStorefront( getSession().getSessionContext() );
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.valdelioStorefront</code> attribute.
	* @param value the valdelioStorefront
	*/
	public void setValdelioStorefront(final SessionContext ctx, final CMSSite value)
	{
		setProperty(ctx, VALDELIOSTOREFRONT,value);
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.valdelioStorefront</code> attribute.
	* @param value the valdelioStorefront
	*/
	public void setValdelioStorefront(final CMSSite value)
	{
		setValdelioStorefront( getSession().getSessionContext(), value );
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.endDate</code> attribute.
	* @return the endDate
	*/
	public Date getEndDate(final SessionContext ctx)
	{
		// Returns null when no end date is stored. The Date is returned exactly as getProperty
		// yields it.
		return (Date)getProperty( ctx, ENDDATE);
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.endDate</code> attribute.
	* @return the endDate
	*/
	public Date getEndDate()
	{
		return getEndDate( getSession().getSessionContext() );
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.endDate</code> attribute.
	* @param value the endDate
	*/
	public void setEndDate(final SessionContext ctx, final Date value)
	{
		setProperty(ctx, ENDDATE,value);
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.endDate</code> attribute.
	* @param value the endDate
	*/
	public void setEndDate(final Date value)
	{
		setEndDate( getSession().getSessionContext(), value );
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.exportYesterdaysTransactions</code> attribute.
	* @return the exportYesterdaysTransactions
	*/
	public Boolean isExportYesterdaysTransactions(final SessionContext ctx)
	{
		// This is a tri-state flag: null means unset, which is distinct from Boolean.FALSE.
		// Callers that need a plain boolean should use the AsPrimitive variant.
		return (Boolean)getProperty( ctx, EXPORTYESTERDAYSTRANSACTIONS);
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.exportYesterdaysTransactions</code> attribute.
	* @return the exportYesterdaysTransactions
	*/
	public Boolean isExportYesterdaysTransactions()
	{
		return isExportYesterdaysTransactions( getSession().getSessionContext() );
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.exportYesterdaysTransactions</code> attribute.
	* @return the exportYesterdaysTransactions, <code>false</code> if not set
	*/
	public boolean isExportYesterdaysTransactionsAsPrimitive(final SessionContext ctx)
	{
		// An unset value is treated as false, so a null stored value and an explicit false cannot
		// be told apart here.
		Boolean value = isExportYesterdaysTransactions( ctx );
		// Short-circuit evaluation guards the unboxing, so a missing value never raises a
		// NullPointerException.
		return value != null && value.booleanValue();
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.exportYesterdaysTransactions</code> attribute.
	* @return the exportYesterdaysTransactions, <code>false</code> if not set
	*/
	public boolean isExportYesterdaysTransactionsAsPrimitive()
	{
		return isExportYesterdaysTransactionsAsPrimitive( getSession().getSessionContext() );
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.exportYesterdaysTransactions</code> attribute.
	* @param value the exportYesterdaysTransactions
	*/
	public void setExportYesterdaysTransactions(final SessionContext ctx, final Boolean value)
	{
		// Passing null clears the attribute, and it then reads as unset rather than false.
		setProperty(ctx, EXPORTYESTERDAYSTRANSACTIONS,value);
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.exportYesterdaysTransactions</code> attribute.
	* @param value the exportYesterdaysTransactions
	*/
	public void setExportYesterdaysTransactions(final Boolean value)
	{
		setExportYesterdaysTransactions( getSession().getSessionContext(), value );
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.exportYesterdaysTransactions</code> attribute.
	* @param value the exportYesterdaysTransactions
	*/
	public void setExportYesterdaysTransactions(final SessionContext ctx, final boolean value)
	{
		// Boolean.valueOf returns the cached TRUE or FALSE instance. The primitive overload
		// therefore always stores a non-null value, so null is never written through this path.
		setExportYesterdaysTransactions( ctx, Boolean.valueOf( value ) );
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.exportYesterdaysTransactions</code> attribute.
	* @param value the exportYesterdaysTransactions
	*/
	public void setExportYesterdaysTransactions(final boolean value)
	{
		setExportYesterdaysTransactions( getSession().getSessionContext(), value );
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.filterByShippingDate</code> attribute.
	* @return the filterByShippingDate
	*/
	public Boolean isFilterByShippingDate(final SessionContext ctx)
	{
		// This flag is tri-state in the same way: null means unset.
		// isFilterByShippingDateAsPrimitive maps that null to false.
		return (Boolean)getProperty( ctx, FILTERBYSHIPPINGDATE);
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.filterByShippingDate</code> attribute.
	* @return the filterByShippingDate
	*/
	public Boolean isFilterByShippingDate()
	{
		return isFilterByShippingDate( getSession().getSessionContext() );
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.filterByShippingDate</code> attribute.
	* @return the filterByShippingDate, <code>false</code> if not set
	*/
	public boolean isFilterByShippingDateAsPrimitive(final SessionContext ctx)
	{
		Boolean value = isFilterByShippingDate( ctx );
		// A null value yields false without unboxing, so an unset flag behaves the same as an
		// explicit false.
		return value != null && value.booleanValue();
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.filterByShippingDate</code> attribute.
	* @return the filterByShippingDate, <code>false</code> if not set
	*/
	public boolean isFilterByShippingDateAsPrimitive()
	{
		return isFilterByShippingDateAsPrimitive( getSession().getSessionContext() );
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.filterByShippingDate</code> attribute.
	* @param value the filterByShippingDate
	*/
	public void setFilterByShippingDate(final SessionContext ctx, final Boolean value)
	{
		// Storing null unsets the flag. The primitive overload can only write TRUE or FALSE.
		setProperty(ctx, FILTERBYSHIPPINGDATE,value);
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.filterByShippingDate</code> attribute.
	* @param value the filterByShippingDate
	*/
	public void setFilterByShippingDate(final Boolean value)
	{
		setFilterByShippingDate( getSession().getSessionContext(), value );
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.filterByShippingDate</code> attribute.
	* @param value the filterByShippingDate
	*/
	public void setFilterByShippingDate(final SessionContext ctx, final boolean value)
	{
		setFilterByShippingDate( ctx, Boolean.valueOf( value ) );
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.filterByShippingDate</code> attribute.
	* @param value the filterByShippingDate
	*/
	public void setFilterByShippingDate(final boolean value)
	{
		setFilterByShippingDate( getSession().getSessionContext(), value );
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.ftpServerDirectory</code> attribute.
	* @return the ftpServerDirectory
	*/
	public String getFtpServerDirectory(final SessionContext ctx)
	{
		// No trimming or path normalisation is done here; the string is returned exactly as
		// stored, or null when it is unset.
		return (String)getProperty( ctx, FTPSERVERDIRECTORY);
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.ftpServerDirectory</code> attribute.
	* @return the ftpServerDirectory
	*/
	public String getFtpServerDirectory()
	{
		return getFtpServerDirectory( getSession().getSessionContext() );
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.ftpServerDirectory</code> attribute.
	* @param value the ftpServerDirectory
	*/
	public void setFtpServerDirectory(final SessionContext ctx, final String value)
	{
		setProperty(ctx, FTPSERVERDIRECTORY,value);
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.ftpServerDirectory</code> attribute.
	* @param value the ftpServerDirectory
	*/
	public void setFtpServerDirectory(final String value)
	{
		setFtpServerDirectory( getSession().getSessionContext(), value );
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.startDate</code> attribute.
	* @return the startDate
	*/
	public Date getStartDate(final SessionContext ctx)
	{
		// Returns null when unset. Nothing in this class checks that startDate is before endDate,
		// so either order can be stored.
		return (Date)getProperty( ctx, STARTDATE);
	}
	
	/**
	* Getter of the <code>ValdelioTransactionsExportCronJob.startDate</code> attribute.
	* @return the startDate
	*/
	public Date getStartDate()
	{
		return getStartDate( getSession().getSessionContext() );
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.startDate</code> attribute.
	* @param value the startDate
	*/
	public void setStartDate(final SessionContext ctx, final Date value)
	{
		setProperty(ctx, STARTDATE,value);
	}
	
	/**
	* Setter of the <code>ValdelioTransactionsExportCronJob.startDate</code> attribute.
	* @param value the startDate
	*/
	public void setStartDate(final Date value)
	{
		setStartDate( getSession().getSessionContext(), value );
	}
	
}
