package com.valdelio.hybris.exception;

/**
 * Thrown when a payment transaction cannot be exported.
 */
public class ValdelioTransactionsExportException extends RuntimeException
{
	/**
	 * Unchecked, so callers need not declare it; only a message is carried, with no cause.
	 */
	public ValdelioTransactionsExportException(final String message)
	{
		super(message);
	}
}
