/*
 * Checks by example that ValdeLioUtils maps '/', space and '&' to '_' but keeps '*', '-' and '.',
 * puts "site-" before a code only for TRUE, and strips HTML tags, giving "" for null.
 */
package com.valdelio.hybris.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValdeLioUtilsTest
{
	@Test
	public void replacesUnsupportedCharactersAndPrefixesSite()
	{
		assertEquals("a_b_c*-.d_", ValdeLioUtils.ReplaceUnsupportedCharacters("a/b c*-.d&"));
		assertEquals("shop-a_b", ValdeLioUtils.updateProductCode("a b", Boolean.TRUE, "shop"));
		assertEquals("a_b", ValdeLioUtils.updateProductCode("a b", Boolean.FALSE, "shop"));
	}

	@Test
	public void removesEachHtmlTag()
	{
		assertEquals("Hi there > all", ValdeLioUtils.removeHtml("<p class=\"x\">Hi <b>there</b> > all</p>"));
		assertEquals("", ValdeLioUtils.removeHtml(null));
	}
}
