/*
 * Static helpers that sanitize product codes to word characters, '*', '-' and '.', optionally
 * prefix the site uid, and strip tag-like text.
 */
package com.valdelio.hybris.utils;

public abstract class ValdeLioUtils
{
	public static final String ReplaceUnsupportedCharacters(final String code)
	{
		// For example, "a b/c" becomes "a_b_c".
		return code.replaceAll("[^\\w\\*\\-.]", "_");
	}

	public static String removeHtml(final String string)
	{
		if (string != null)
		{
			return string.replaceAll("\\<.*?\\>", "");
		}
		return "";

	}

	public static final String updateProductCode(final String code, final Boolean productPrefixEnabled, final String siteUid)
	{
		if (productPrefixEnabled)
		{
			return siteUid + "-" + code.replaceAll("[^\\w\\*\\-.]", "_");
		}
		else
		{
			return code.replaceAll("[^\\w\\*\\-.]", "_");
		}
	}
}
