package com.valdelio.hybris.jalo;

/**
 * Jalo class of the ValdelioTransactionsExportCronJob type.
 */
public class ValdelioTransactionsExportCronJob extends GeneratedValdelioTransactionsExportCronJob
{
	// implement here the business logic of the type
}
