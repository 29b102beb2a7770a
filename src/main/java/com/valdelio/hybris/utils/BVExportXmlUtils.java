package com.valdelio.hybris.utils;

import com.valdelio.hybris.CronjobType;

import de.hybris.platform.acceleratorservices.urlresolver.SiteBaseUrlResolutionService;
import de.hybris.platform.cms2.model.site.CMSSiteModel;
import de.hybris.platform.cms2.servicelayer.services.CMSSiteService;
import de.hybris.platform.core.model.media.MediaModel;
import de.hybris.platform.core.model.product.ProductModel;
import de.hybris.platform.util.Utilities;
import de.hybris.platform.variants.model.VariantProductModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.annotation.Resource;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * A set of Hybris specific utility like methods used for manipulating Products, Media and feed files.
 */
@Component("bvExportXmlUtils")
public class BVExportXmlUtils
{
	/**
	 * Resolved once at class load from the extension's own directory; the class cannot load if the
	 * extension info is unavailable.
	 */
	private static final String FEED_DIR_PATH = Utilities.getExtensionInfo("valdelio").getExtensionDirectory()
			.getAbsolutePath() + File.separator + "resources" + File.separator + "feed";
	private static final String TRANSACTION_DIR_PATH = Utilities.getExtensionInfo("valdelio").getExtensionDirectory()
			.getAbsolutePath()
			+ File.separator + "resources" + File.separator + "transaction";
	private static final Logger LOG = Logger.getLogger(BVExportXmlUtils.class);
	@Resource(name = "siteBaseUrlResolutionService")
	private SiteBaseUrlResolutionService siteBaseUrlResolutionService;
	@Resource(name = "cmsSiteService")
	private CMSSiteService cmsSiteService;


	/**
	 * Generate date in year month day hour minute second format
	 *
	 * @return {@link String}
	 */
	public String gerenatedate()
	{
		// Uses the default time zone and locale of the JVM.
		final Date date = new Date();
		final Calendar cal = Calendar.getInstance();
		cal.setTime(date);


		// The locale's number format may insert grouping separators, so the four-digit year is
		// built without it.
		final NumberFormat formatter = NumberFormat.getNumberInstance();
		formatter.setMinimumIntegerDigits(2);


		final String year = String.valueOf(cal.get(Calendar.YEAR));
		final String month = formatter.format((cal.get(Calendar.MONTH) + 1));
		final String day = formatter.format(cal.get(Calendar.DAY_OF_MONTH));
		final String hour = formatter.format((cal.get(Calendar.HOUR_OF_DAY)));
		final String minute = formatter.format(cal.get(Calendar.MINUTE));
		final String secund = formatter.format(cal.get(Calendar.SECOND));

		// Example: 5 March 2024, 09:07:03 gives "20240305090703", 14 characters.
		return year + month + day + hour + minute + secund;

	}

	/**
	 * Generate date in year month day hour minute second millisecond format
	 *
	 * @return {@link String}
	 */
	public String gerenateDateWithMillisecond()
	{
		final Date date = new Date();
		final Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		final NumberFormat formatter = NumberFormat.getNumberInstance();
		formatter.setMinimumIntegerDigits(2);

		final String year = String.valueOf(cal.get(Calendar.YEAR));
		final String month = formatter.format((cal.get(Calendar.MONTH) + 1));
		final String day = formatter.format(cal.get(Calendar.DAY_OF_MONTH));
		final String hour = formatter.format((cal.get(Calendar.HOUR_OF_DAY)));
		final String minute = formatter.format(cal.get(Calendar.MINUTE));
		final String secund = formatter.format(cal.get(Calendar.SECOND));
		// Minimum two digits only, so 7 ms gives "07" and 250 ms gives "250"; the result length
		// varies between 16 and 17 characters.
		final String millisecond = formatter.format(cal.get(Calendar.MILLISECOND));

		return year + month + day + hour + minute + secund + millisecond;

	}

	/**
	 * Compress xml feed files to gz
	 *
	 * @param files
	 * @param archiveDirectory
	 * @param specificXmlArchiveDirectory
	 * @param cronjobType
	 *           the {@link CronjobType} determines which set of files to archive
	 * @return {@link List} of {@link File}
	 */
	public List<File> compressFilesToGz(final List<File> files, final String archiveDirectory,
			final String specificXmlArchiveDirectory, final CronjobType cronjobType)
	{
		final List<File> compressedFiles = new ArrayList<File>();
		// Null and empty input both return null, not an empty list, so callers must check for
		// null.
		if (files == null || files.isEmpty())
		{
			return null;
		}
		GZIPOutputStream gzos = null;
		File outputFile = null;
		final byte[] buffer = new byte[1024];
		FileInputStream in = null;
		try
		{

			for (File file : files)
			{
				File pathToDir = null;
				// A null cronjobType throws a NullPointerException here.
				if (cronjobType.equals(CronjobType.PRODUCT))
				{
					pathToDir = getPathToFeedDir(archiveDirectory, specificXmlArchiveDirectory);
				}
				else if (cronjobType.equals(CronjobType.TRANSACTION))
				{
					pathToDir = getPathToTransactionDir(archiveDirectory, specificXmlArchiveDirectory);
				}
				else
				{
					throw new IllegalArgumentException("This type of cronjob is not supported");
				}
				// The output name is the source name plus ".gz"; an existing file with that name
				// is overwritten.
				outputFile = new File(pathToDir.getAbsolutePath(), file.getName() + ".gz");

				in = new FileInputStream(file.getAbsolutePath());
				gzos = new GZIPOutputStream(new FileOutputStream(outputFile));
				int len;
				while ((len = in.read(buffer)) > 0)
				{
					gzos.write(buffer, 0, len);
				}
				// The file is added before the stream is closed, so a failure on close still
				// returns null overall.
				compressedFiles.add(outputFile);
				gzos.close();
				in.close();
			}
			return compressedFiles;
		}
		catch (final IOException ex)
		{
			ex.printStackTrace();
			// Any I/O failure discards the files already compressed and returns null.
			return null;
		}
		finally
		{
			if (gzos != null)
			{
				try
				{
					// Only the last gzip stream is closed again here, as is the last input stream below.
					gzos.close();
				}
				catch (IOException ex)
				{
					ex.printStackTrace();
				}
			}
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException ex)
				{
					ex.printStackTrace();
				}
			}
		}

	}

	/**
	 * Get path to feed directory
	 *
	 * @param localDirectory
	 * @param specificDirectory
	 * @return {@link File}
	 */
	public File getPathToFeedDir(String localDirectory, String specificDirectory)
	{
		File pathToDir = null;
		if (specificDirectory != null)
		{
			// An explicit directory wins; the local directory is then ignored.
			pathToDir = new File(specificDirectory);
		}
		else
		{
			// The local directory is appended directly with no separator, so it must start with
			// one to form a subdirectory.
			pathToDir = new File(FEED_DIR_PATH + ((localDirectory == null) ? "" : localDirectory));
		}
		if (!pathToDir.exists())
		{
			// The result of mkdirs is ignored; a directory that cannot be created is still
			// returned.
			pathToDir.mkdirs();
		}
		return pathToDir;
	}

	/**
	 * Get path to transaction directory
	 *
	 * @param localDirectory
	 * @param specificDirectory
	 * @return {@link File}
	 */
	public File getPathToTransactionDir(String localDirectory, String specificDirectory)
	{
		File pathToDir = null;
		if (specificDirectory != null)
		{
			pathToDir = new File(specificDirectory);
		}
		else
		{
			pathToDir = new File(TRANSACTION_DIR_PATH + ((localDirectory == null) ? "" : localDirectory));
		}
		if (!pathToDir.exists())
		{
			pathToDir.mkdirs();
		}
		return pathToDir;
	}

	/**
	 * This method gets the site URL for the product images.
	 */
	public String getImageUrl(final ProductModel model, final CMSSiteModel cmsSiteModel)
	{
		MediaModel media = model.getPicture();
		String imageUrlString = media != null
				? siteBaseUrlResolutionService.getMediaUrlForSite(cmsSiteModel, false, media.getURL()) : null;
		// if no image URL was found and the model is a variant, fall back to the picture of an ancestor
		if ((imageUrlString == null || imageUrlString.isEmpty()) && (model instanceof VariantProductModel))
		{
			// Traverse through each parent model until one with a picture is found or the base model is reached.
			// Use the picture of that product to create the URL.
			ProductModel rootProduct = model;
			// Stops at the first ancestor with a picture; if none has one, the URL from the
			// product itself is kept, possibly null or empty.
			while (true)
			{
				if (!(rootProduct instanceof VariantProductModel))
				{
					break;
				}
				rootProduct = ((VariantProductModel) rootProduct).getBaseProduct();

				if (rootProduct.getPicture() != null)
				{
					media = rootProduct.getPicture();
					imageUrlString = media != null
							? siteBaseUrlResolutionService.getMediaUrlForSite(cmsSiteModel, false, media.getURL()) : null;
					break;
				}
			}
		}
		return imageUrlString;
	}

	/**
	 * Get port
	 *
	 * @param server
	 * @param ftpServerPort
	 * @return {@link Integer}
	 */
	public Integer getPort(final String server, final String ftpServerPort)
	{
		// An explicit port wins; an unparsable value falls back to 21 rather than failing.
		if (ftpServerPort != null && !ftpServerPort.isEmpty())
		{
			try
			{
				return Integer.valueOf(ftpServerPort);
			}
			catch (final Exception e)
			{
				return FTP.DEFAULT_PORT;
			}
		}
		else if (server != null && !server.isEmpty())
		{
			// Example: "sftp.example.com" gives 22, "ftp.example.com" gives 21. No server and no
			// port gives null.
			if (server.toLowerCase().startsWith("sftp"))
			{
				return 22;
			}
			return FTP.DEFAULT_PORT;
		}
		else
		{
			return null;
		}
	}

	/**
	 * @param cmsSiteModel
	 * @param model
	 * @param isFamilyEnabled
	 *
	 * @return {@link List} of {@link String}
	 */
	public List<String> getEans(final CMSSiteModel cmsSiteModel, final ProductModel model, final boolean isFamilyEnabled)
	{
		List<String> eans = new ArrayList<String>();

		// A null aggregate flag throws when unboxed.
		if (cmsSiteModel.getBvConfig().getAggregateAttributesSyndication())
		{
			if (isFamilyEnabled)
			{
				// this is probably a VariantProductModel. If so, we must find it's base product
				ProductModel productModel = model;
				while (productModel instanceof VariantProductModel)
				{
					productModel = ((VariantProductModel) productModel).getBaseProduct();
				}
				// Now we have the base product for this variant product model
				eans = getEansFromBaseAndFromAllVariants(productModel);
			}
			// if families is disabled but aggregateattributesyndication is enabled, then we will include EANs on
			// base products that have multiple distinct variants
			else
			{
				// Exact class match, so any subclass, including every variant, gets an empty list
				// here.
				if (model.getClass().equals(ProductModel.class))
				{
					eans = getEansFromBaseAndFromAllVariants(model);
				}
			}

		}
		// If aggregate attributes syndication is disabled, then we only include the product's own EAN,
		// if it is not null.
		else
		{
			if (model.getEan() != null)
			{
				eans.add(StringEscapeUtils.escapeXml(model.getEan()));
			}
		}

		return eans;
	}

	/**
	 * This method get the Product Code and create product external id.
	 *
	 * @param model
	 * @param cmsSiteModel
	 *
	 * @return
	 */
	public String getProductExternalId(final ProductModel model, final CMSSiteModel cmsSiteModel)
	{
		// make sure product code isn't null or the empty String
		if (cmsSiteModel.getBvConfig().getProductPrefixEnabled())
		{
			// Example with prefix: site "shop", code "a b&c" gives "shop-a_b_c"; disallowed
			// characters become underscores before XML escaping. An empty or null code gives null.
			return model.getCode() == null || model.getCode().isEmpty() ? null
					: (cmsSiteModel.getUid() + "-")
							+ StringEscapeUtils.escapeXml(ValdeLioUtils.ReplaceUnsupportedCharacters(model.getCode()));
		}
		else
		{
			return model.getCode() == null || model.getCode().isEmpty() ? null
					: StringEscapeUtils.escapeXml(ValdeLioUtils.ReplaceUnsupportedCharacters(model.getCode()));
		}

	}

	/**
	 * This method is utilized to obtain all UPCs for this product, and all its variants (only first generation of
	 * child-variants). The UPC is read through the getter of the configured attribute.
	 * @param cmsSiteModel
	 *
	 * @return {@link List} of {@link String}
	 */
	public List<String> getUpcs(final CMSSiteModel cmsSiteModel, final ProductModel model, boolean isFamilyEnabled,
			String upcMethodName)
	{
		List<String> upcs = new ArrayList<String>();

		if (upcMethodName == null || upcMethodName.isEmpty())
		{
			// don't do any more work if the upc method name setting isn't correct.
			return upcs;
		}

		String upc = null;
		Method method = null;

		try
		{
			// With aggregate attributes syndication, the UPCs of the base product and all its variants are collected.
			if (cmsSiteModel.getBvConfig().getAggregateAttributesSyndication())
			{

				if (isFamilyEnabled)
				{
					// this is probably a VariantProductModel. If so, we must find it's base product
					ProductModel productModel = model;
					while (productModel instanceof VariantProductModel)
					{
						productModel = ((VariantProductModel) productModel).getBaseProduct();
					}
					// Now we have the base product for this variant product model
					upcs = getUpcsFromBaseAndFromAllVariants(productModel, upcMethodName);
				}
				// if families is disabled but aggregateattributesyndication is enabled, then we will include UPCs on
				// base products that have multiple distinct variants
				else
				{
					if (model.getClass().equals(ProductModel.class))
					{
						upcs = getUpcsFromBaseAndFromAllVariants(model, upcMethodName);
					}
				}

			}
			// If aggregate attributes syndication is disabled, then we only include the product's own UPC,
			// if it is not null.
			else
			{
				// An exact ProductModel finds the getter on its own class; any other type falls
				// through to the lookup on ProductModel.
				if (model.getClass().equals(ProductModel.class))
				{
					method = model.getClass().getDeclaredMethod("get" + upcMethodName);
					upc = (String) method.invoke(model);
					if (upc != null)
					{
						upcs.add(StringEscapeUtils.escapeXml(upc));
					}
				}
				else
				{
					// For subclasses of ProductModel the getter is not declared on the subclass itself,
					// so it is looked up on ProductModel.
					method = Class.forName("de.hybris.platform.core.model.product.ProductModel")
							.getDeclaredMethod("get" + upcMethodName);
					upc = (String) method.invoke(model);
					if (upc != null)
					{
						upcs.add(StringEscapeUtils.escapeXml(upc));
					}

				}
			}

		}
		catch (final NoSuchMethodException e)
		{
			// Every reflection failure is only logged and printed; the list collected so far is
			// returned, possibly empty.
			LOG.debug("No such method exists. Please ensure that attribute name is spelled correctly. Could not find: "
					+ "get" + upcMethodName);
			e.printStackTrace();
		}
		catch (final InvocationTargetException e)
		{
			LOG.debug("Invocation Error on: " + "get" + upcMethodName);
			e.printStackTrace();
		}
		catch (final IllegalAccessException e)
		{
			LOG.debug("Unable to access: " + "get" + upcMethodName);
			e.printStackTrace();
		}
		catch (final ClassNotFoundException e)
		{
			LOG.debug("Please ensure that the model is part of de.hybris.platform.core.model.product.ProductModel hierarchy.");
			e.printStackTrace();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return upcs;
	}

	/**
	 * This method is used to facilitate matching the method name to the corresponding UPC attribute.
	 * @param upcMethodName
	 *
	 * @return {@link String}
	 */
	public String setupUpcMethodName(final String upcMethodName)
	{
		// Look up the configured UPC attribute among the fields of the ProductModel class.
		// If no matching field exists, null is returned.
		final Field[] fields = ProductModel.class.getDeclaredFields();
		// Set only when a matching field is found, and that path returns early, so the method
		// returns null whenever it reaches the end.
		boolean fieldFound = false;
		if (upcMethodName != null && !upcMethodName.isEmpty())
		{
			for (final Field field : fields)
			{
				// Also makes private fields accessible, although only public constants are read
				// below.
				field.setAccessible(true);
				//Checking for specific attribute.
				if (field.getName().equalsIgnoreCase(upcMethodName))
				{
					try
					{
						fieldFound = true;
						// The matching public constant holds the attribute name; capitalize it to get the getter suffix.
						return ((String) ProductModel.class.getField(field.getName()).get(field.getName())).substring(0, 1)
								.toUpperCase()
								+ ((String) ProductModel.class.getField(field.getName()).get(field.getName())).substring(1);
					}
					catch (NoSuchFieldException e)
					{
						LOG.debug(
								"UPC field not configured correctly. No such field exists. Please check the field. UPC will not print.");
						e.printStackTrace();
						return null;
					}
					catch (IllegalAccessException e)
					{
						LOG.debug("Unable to access UPC attribute. Please check UPC field in config.");
						e.printStackTrace();
						return null;
					}
				}
			}
		}
		if (!fieldFound)
		{
			return null;
		}
		else
		{
			return upcMethodName;
		}
	}

	/**
	 * Get Upcs from base BaseProductModel and variants
	 *
	 * @param baseProduct
	 * @param upcMethodName
	 * @return {@link List} of {@link String}
	 *
	 * @throws Exception
	 */
	private List<String> getUpcsFromBaseAndFromAllVariants(ProductModel baseProduct, String upcMethodName) throws Exception
	{
		List<String> upcs = new ArrayList<String>();

		// The getter is looked up on ProductModel so it can be invoked on variants as well.
		Method method = Class.forName("de.hybris.platform.core.model.product.ProductModel")
				.getDeclaredMethod("get" + upcMethodName);
		final String baseProductUpc = (String) method.invoke(baseProduct);
		if (baseProductUpc != null)
		{
			upcs.add(StringEscapeUtils.escapeXml(baseProductUpc));
		}

		// now we add any upcs from children variant products of this base product
		if (baseProduct.getVariants() != null)
		{
			// Only direct variants are visited; variants of variants are not included.
			for (VariantProductModel variant : baseProduct.getVariants())
			{
				final String variantProductUpc = (String) method.invoke(variant);
				if (variantProductUpc != null)
				{
					upcs.add(StringEscapeUtils.escapeXml(variantProductUpc));
				}
			}
		}
		return upcs;
	}

	/**
	 * Get EANS from base BaseProductModel and variants
	 *
	 * @param baseProduct
	 *
	 * @return {@link List} of {@link String}
	 */
	private List<String> getEansFromBaseAndFromAllVariants(final ProductModel baseProduct)
	{
		final List<String> eans = new ArrayList<String>();

		if (baseProduct.getEan() != null)
		{
			eans.add(StringEscapeUtils.escapeXml(baseProduct.getEan()));
		}

		// now get eans from all children variant products of this base product
		if (baseProduct.getVariants() != null)
		{
			// Only direct variants; duplicate EANs across products are kept as separate entries.
			for (VariantProductModel variant : baseProduct.getVariants())
			{
				if (variant.getEan() != null)
				{
					eans.add(StringEscapeUtils.escapeXml(variant.getEan()));
				}
			}
		}
		return eans;
	}
}
