/*
 * Stand-in for the hybris platform: resolves the storefront path of a source object.
 */
package de.hybris.platform.commerceservices.url;

public interface UrlResolver<T>
{
	String resolve(T source);
}
