/*
 * Stand-in for the hybris platform: the application info and the extensions' directories; every
 * extension lives in the working directory.
 */
package de.hybris.platform.util;

import de.hybris.platform.core.Registry;

import java.io.File;

public final class Utilities
{
	private Utilities()
	{
	}

	public static void printAppInfo()
	{
		System.out.println("Platform: hybris stand-in, tenant master" + (Registry.isStandaloneMode() ? ", standalone mode" : "")
				+ ", Java " + System.getProperty("java.version") + ", extension directory "
				+ getExtensionInfo("valdelio").getExtensionDirectory()); //NOPMD
	}

	/**
	 * Ignores the name, unlike hybris, which finds that extension's directory.
	 */
	public static ExtensionInfo getExtensionInfo(final String extensionName)
	{
		return new ExtensionInfo(new File(System.getProperty("user.dir")));
	}

	public static final class ExtensionInfo
	{
		private final File extensionDirectory;

		ExtensionInfo(final File extensionDirectory)
		{
			this.extensionDirectory = extensionDirectory;
		}

		public File getExtensionDirectory()
		{
			return extensionDirectory;
		}
	}
}
