package com.valdelio.hybris.constants;

/**
 * Global class for all Valdelio constants. You can add global constants for your extension into this class.
 */
@SuppressWarnings("PMD")
public final class ValdelioConstants extends GeneratedValdelioConstants
{
	// implement here constants used by this extension
	public static final String EXTENSIONNAME = "valdelio";
	public static final String HYBRIS_EXTENSION_VERSION = "2.8.1";
	
	/**
	 * These are keys for Config.getParameter, not the values themselves.
	 */
	public static final String FTP_SERVER_DIRECTORY = "ftpServerDirectory";
	public static final String FTP_SERVER_PORT = "ftpServerPort";
	public static final String XML_BASE_FILE_NAME = "xmlBaseFileName";
	public static final String LOCAL_XML_OUTPUT_DIRECTORY = "localXmlOutputDirectory";
	public static final String LOCAL_XML_ARCHIVE_DIRECTORY = "localXmlArchiveDirectory";
	public static final String SPECIFIC_XML_OUTPUT_DIRECTORY = "specificXmlOutputDirectory";
	public static final String SPECIFIC_XML_ARCHIVE_DIRECTORY = "specificXmlArchiveDirectory";

	/**
	 * Private so the class is used only for its static constants.
	 */
	private ValdelioConstants()
	{
		//empty to avoid instantiating this constant class
	}
	
}
