/*
 * Stand-in for the hybris platform: the jalo CMS site type.
 */
package de.hybris.platform.cms2.jalo.site;

import de.hybris.platform.jalo.Item;

public class CMSSite extends Item
{
}
