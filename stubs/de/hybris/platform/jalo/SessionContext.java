/*
 * Stand-in for the hybris platform: the context of a session.
 */
package de.hybris.platform.jalo;

public class SessionContext
{
}
