/*
 * Stand-in for the hybris platform: activating the master tenant builds the Spring context from the
 * host beans below and the extension's valdelio-spring.xml, then opens the session. Logging goes to the
 * console at level INFO.
 */
package de.hybris.platform.core;

import de.hybris.platform.acceleratorservices.urlresolver.SiteBaseUrlResolutionService;
import de.hybris.platform.cms2.servicelayer.services.CMSSiteService;
import de.hybris.platform.commerceservices.url.UrlResolver;
import de.hybris.platform.core.model.product.ProductModel;
import de.hybris.platform.jalo.JaloSession;
import de.hybris.platform.product.ProductService;
import de.hybris.platform.servicelayer.model.ModelService;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;
import de.hybris.platform.servicelayer.session.SessionService;
import de.hybris.platform.util.RedeployUtilities;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericApplicationContext;

public final class Registry
{
	private static boolean standaloneMode;
	private static GenericApplicationContext applicationContext;

	private Registry()
	{
	}

	public static void activateStandaloneMode()
	{
		standaloneMode = true;
	}

	public static boolean isStandaloneMode()
	{
		return standaloneMode;
	}

	public static void activateMasterTenant()
	{
		// Each call closes the last session and Spring context and builds new ones, so saved items
		// are lost; the platform's activateMasterTenant only switches to the master tenant that is
		// already running.
		RedeployUtilities.shutdown();
		if (!Logger.getRootLogger().getAllAppenders().hasMoreElements())
		{
			BasicConfigurator.configure();
			Logger.getRootLogger().setLevel(Level.INFO);
		}
		final GenericApplicationContext context = new GenericApplicationContext();
		context.registerBean("modelService", ModelService.class);
		context.registerBean("flexibleSearchService", FlexibleSearchService.class);
		context.registerBean("sessionService", SessionService.class);
		context.registerBean("cmsSiteService", CMSSiteService.class);
		context.registerBean("productService", ProductService.class);
		context.registerBean("siteBaseUrlResolutionService", SiteBaseUrlResolutionService.class);
		// Product paths are just "/p/" plus the code in this stub, not built from a configured URL
		// pattern as in the platform.
		final UrlResolver<ProductModel> productModelUrlResolver = product -> "/p/" + product.getCode();
		context.registerBean("productModelUrlResolver", UrlResolver.class, () -> productModelUrlResolver);
		new XmlBeanDefinitionReader(context).loadBeanDefinitions("classpath:valdelio-spring.xml");
		context.refresh();
		applicationContext = context;
		JaloSession.open();
	}

	public static ApplicationContext getApplicationContext()
	{
		return applicationContext;
	}
}
