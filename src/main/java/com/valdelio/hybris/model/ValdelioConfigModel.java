/*
 * Typed access to a platform item that holds one site's feed-server login and export switches.
 * Each getter and setter reads or writes a generic item property keyed by one of the string
 * constants, so each constant must match the attribute name the type system defines. The boolean
 * switches are Boolean wrappers, not primitives, so callers supply their own default.
 */
package com.valdelio.hybris.model;

import de.hybris.platform.core.model.ItemModel;

/**
 * Model of the Valdelio settings of a CMS site: the feed server and the export options.
 */
public class ValdelioConfigModel extends ItemModel
{
	/**
	 * Host of the feed server. BVExportXmlUtilsTest shows a host starting with sftp, in any case,
	 * getting port 22 when the port setting is blank.
	 */
	public static final String FTPSERVER = "ftpServer";
	public static final String FTPUSERNAME = "ftpUserName";
	public static final String FTPPASSWORD = "ftpPassword";
	/**
	 * Free text turned into a token for the feed: the transaction test expects Main Site to appear
	 * as main_site in DeploymentZone.
	 */
	public static final String ZONE = "zone";
	public static final String ISFAMILIESENABLED = "isFamiliesEnabled";
	/**
	 * Passed through setupUpcMethodName: the utils test shows ean accepted and colour mapped to
	 * null, and a null method name yields no UPCs at all.
	 */
	public static final String UPCMETHODNAME = "upcMethodName";
	/**
	 * When true, codes are gathered across the base and variant chain, base first, as
	 * BVExportXmlUtilsTest traces case by case.
	 */
	public static final String AGGREGATEATTRIBUTESSYNDICATION = "aggregateAttributesSyndication";
	/**
	 * When true, external ids get the site uid and a hyphen in front, for example
	 * electronics-cam_1 instead of cam_1.
	 */
	public static final String PRODUCTPREFIXENABLED = "productPrefixEnabled";

	public String getFtpServer()
	{
		return getProperty(FTPSERVER);
	}

	public void setFtpServer(final String value)
	{
		setProperty(FTPSERVER, value);
	}

	public String getFtpUserName()
	{
		return getProperty(FTPUSERNAME);
	}

	public void setFtpUserName(final String value)
	{
		setProperty(FTPUSERNAME, value);
	}

	public String getFtpPassword()
	{
		return getProperty(FTPPASSWORD);
	}

	public void setFtpPassword(final String value)
	{
		setProperty(FTPPASSWORD, value);
	}

	public String getZone()
	{
		return getProperty(ZONE);
	}

	public void setZone(final String value)
	{
		setProperty(ZONE, value);
	}

	public Boolean getIsFamiliesEnabled()
	{
		return getProperty(ISFAMILIESENABLED);
	}

	public void setIsFamiliesEnabled(final Boolean value)
	{
		setProperty(ISFAMILIESENABLED, value);
	}

	public String getUpcMethodName()
	{
		return getProperty(UPCMETHODNAME);
	}

	public void setUpcMethodName(final String value)
	{
		setProperty(UPCMETHODNAME, value);
	}

	public Boolean getAggregateAttributesSyndication()
	{
		return getProperty(AGGREGATEATTRIBUTESSYNDICATION);
	}

	public void setAggregateAttributesSyndication(final Boolean value)
	{
		setProperty(AGGREGATEATTRIBUTESSYNDICATION, value);
	}

	public Boolean getProductPrefixEnabled()
	{
		return getProperty(PRODUCTPREFIXENABLED);
	}

	public void setProductPrefixEnabled(final Boolean value)
	{
		setProperty(PRODUCTPREFIXENABLED, value);
	}
}
