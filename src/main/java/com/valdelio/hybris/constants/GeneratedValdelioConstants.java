package com.valdelio.hybris.constants;

/**
 * Generated class for the constants of the valdelio extension.
 */
@SuppressWarnings("PMD")
public class GeneratedValdelioConstants
{
	public static final String EXTENSIONNAME = "valdelio";

	/**
	 * Protected so only subclasses can create instances; this class holds only static constants.
	 */
	protected GeneratedValdelioConstants()
	{
		// private constructor
	}
}
