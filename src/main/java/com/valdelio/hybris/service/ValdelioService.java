/*
 * Declares one operation that adds extra data for each given product to a Spring Model.
 */
package com.valdelio.hybris.service;

import de.hybris.platform.commercefacades.product.data.ProductData;

import java.util.Set;

import org.springframework.ui.Model;

/**
 * Interface to define Valdelio Service
 */
public interface ValdelioService
{
	void populateModelWithProductInfo(Set<ProductData> productDataForValdelio, Model model);
}
