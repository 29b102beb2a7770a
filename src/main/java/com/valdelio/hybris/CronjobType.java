/*
 * Defines the two kinds of export cron job, transactions or products.
 */
package com.valdelio.hybris;

public enum CronjobType
{
    TRANSACTION, PRODUCT
}
