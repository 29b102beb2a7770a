/*
 * Runs the standalone entry point with standard output captured. It checks the output for a
 * 36-character session id line, a user line of anonymous, and later text mentioning standalone
 * mode. It then checks that no Jalo session is current afterwards.
 */
package com.valdelio.hybris;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.hybris.platform.jalo.JaloSession;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ValdelioStandaloneTest
{
	@Test
	public void printsSessionAndUserThenShutsThePlatformDown()
	{
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The original stream is restored in finally, so a throwing main does not leave later
		// tests writing into this buffer.
		System.setOut(new PrintStream(printed, true));
		try
		{
			ValdelioStandalone.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().matches("(?s)Session ID: [0-9a-f-]{36}\\RUser: anonymous\\R.*standalone mode.*"));
		assertThrows(IllegalStateException.class, JaloSession::getCurrentSession);
	}
}
