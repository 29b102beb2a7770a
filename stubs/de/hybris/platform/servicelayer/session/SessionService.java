/*
 * Stand-in for the hybris platform: the session service bean; the extension only receives it.
 */
package de.hybris.platform.servicelayer.session;

public class SessionService
{
}
