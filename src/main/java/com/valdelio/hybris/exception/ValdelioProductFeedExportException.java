package com.valdelio.hybris.exception;

/**
 * Thrown when a feed export cannot be completed.
 */
public class ValdelioProductFeedExportException extends RuntimeException
{
	/**
	 * Unchecked, so callers need not declare it; only a message is carried, with no cause.
	 */
	public ValdelioProductFeedExportException(final String message)
	{
		super(message);
	}
}
