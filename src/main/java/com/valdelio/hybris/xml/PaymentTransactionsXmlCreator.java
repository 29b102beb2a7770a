package com.valdelio.hybris.xml;

import com.valdelio.hybris.exception.ValdelioTransactionsExportException;
import com.valdelio.hybris.utils.BVExportXmlUtils;
import com.valdelio.hybris.xml.tags.InteractionTag;
import com.valdelio.hybris.xml.tags.PaymentTransactions;
import com.valdelio.hybris.xml.tags.TransactionProductTag;
import com.sun.xml.bind.marshaller.CharacterEscapeHandler;
import com.sun.xml.bind.marshaller.MinimumEscapeHandler;

import de.hybris.platform.cms2.model.site.CMSSiteModel;
import de.hybris.platform.core.model.order.AbstractOrderModel;
import de.hybris.platform.core.model.product.ProductModel;
import de.hybris.platform.core.model.user.CustomerModel;
import de.hybris.platform.payment.model.PaymentTransactionModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Class which is responsible for creation of payment transactions xml documents
 */
@Scope("prototype")
@Component
public class PaymentTransactionsXmlCreator
{

    private static final Logger LOG = Logger.getLogger(PaymentTransactionsXmlCreator.class.getName());

    @Resource(name = "bvExportXmlUtils")
    private BVExportXmlUtils bvExportXmlUtils;

    /**
     * Method for generating tags from transaction models (valid interactions).
     * Only payment transactions with order models and site related to the provided site will be included
     * into generated list
     *
     * @param transactionModels - collection of transaction models which need to be transformed into jaxb objects
     * @param cmsSiteModel      actual site model
     * @return transactions (converted from transaction models)
     */
    public List<InteractionTag> createInteractionTagFromCollection(final Collection<PaymentTransactionModel>
                                                                           transactionModels,
                                                                   final CMSSiteModel cmsSiteModel)
    {
        final List<InteractionTag> interactionTags = new ArrayList<>();

        // Output keeps the iteration order of the given collection. Orderless transactions are
        // logged and skipped rather than failing the export.
        transactionModels.forEach(transactionModel ->
        {
            final AbstractOrderModel orderModel = transactionModel.getOrder();

            if (orderModel != null)
            {
                // Validation runs before the site filter, so a transaction whose order has a bad
                // site or user aborts the whole export with an exception even when it belongs to
                // another site. It also guarantees a non-null site for the uid comparison below.
                validateTransactionModel(transactionModel);

                // Sites are matched by uid, not by object identity, so an equal site loaded as a
                // different instance still matches.
                if (orderModel.getSite().getUid().equals(cmsSiteModel.getUid()))
                {
                    interactionTags.add(createInteractionTag(transactionModel, cmsSiteModel));
                }
            }
            else
            {
                LOG.info("Transaction with pk: [" + transactionModel.getPk() + "] does not contain an order model, hence "
                        + "can not be included into Transactions export");
            }

        });
        return interactionTags;
    }

    /**
     * Method for validation of all needed fields of provided transaction model.
     *
     * @param transactionModel a model to validate
     * @throws ValdelioTransactionsExportException if the order site of provided @param transactionModel is not a
     *                                                {@link CMSSiteModel}, the user is empty,
     *                                                or user is not {@link CustomerModel} type
     */
    private void validateTransactionModel(final PaymentTransactionModel transactionModel)
    {
        // instanceof is false for null, so a missing site is rejected here too.
        if (!(transactionModel.getOrder().getSite() instanceof CMSSiteModel))
        {
            throw new ValdelioTransactionsExportException("Site has to be an instance of CMSSiteModel");
        }
        // Checked separately from the type test so that a missing user gets its own message.
        if (transactionModel.getOrder().getUser() == null)
        {
            throw new ValdelioTransactionsExportException("User can not be null");
        }
        if (!(transactionModel.getOrder().getUser() instanceof CustomerModel))
        {
            throw new ValdelioTransactionsExportException("User has to be an instance of CustomerModel");
        }
    }

    /**
     * @param transactionModel a model to create tag from
     * @param cmsSiteModel      actual site model
     * @return interaction tag which has been created from provided @param transactionModel
     */
    private InteractionTag createInteractionTag(final PaymentTransactionModel transactionModel, final CMSSiteModel cmsSiteModel)
    {
        final InteractionTag interactionTag = new InteractionTag();

        final String deploymentZone = cmsSiteModel.getBvConfig().getZone();
        // Each run of whitespace becomes a single underscore, and the result is lower-cased below.
        // For example, "Main  Zone" becomes "main_zone".
        final String deploymentZoneWithoutSpaces = deploymentZone.replaceAll("\\s+", "_");

        interactionTag.setDeploymentZone(deploymentZoneWithoutSpaces.toLowerCase());
        interactionTag.setLocale(cmsSiteModel.getLocale());
        interactionTag.setTransactionDate(transactionModel.getCreationtime());
        interactionTag.setUserName(transactionModel.getOrder().getUser().getName());

        // This cast cannot fail here because validateTransactionModel has already checked that the
        // user is a CustomerModel.
        final CustomerModel customerModel = (CustomerModel) transactionModel.getOrder().getUser();

        // The contact email is preferred. The uid is used only when it looks like an address
        // (contains "@"). Otherwise the email address is left unset.
        if (customerModel.getContactEmail() != null)
        {
            interactionTag.setEmailAddress(customerModel.getContactEmail());
        }
        else if (customerModel.getUid().contains("@"))
        {
            interactionTag.setEmailAddress(customerModel.getUid());
        }
        interactionTag.setProducts(createProductTagCollection(transactionModel.getOrder(), cmsSiteModel));

        return interactionTag;
    }

    /**
     * Methods for creating product tags from the entries of the provided order.
     *
     * @param orderModel        order whose entries are converted
     * @param cmsSiteModel      actual site model
     * @return list with product tags
     */
    private List<TransactionProductTag> createProductTagCollection(final AbstractOrderModel orderModel,
                                                                   final CMSSiteModel cmsSiteModel)
    {

        final List<TransactionProductTag> productTags = new ArrayList<>();
        orderModel.getEntries().forEach(entry ->
        {
            final TransactionProductTag transactionProductTag = new TransactionProductTag();
            final ProductModel productModel = entry.getProduct();

            transactionProductTag.setExternalId(bvExportXmlUtils.getProductExternalId(productModel, cmsSiteModel));

            final String imageUrlString = bvExportXmlUtils.getImageUrl(productModel, cmsSiteModel);
            // An empty URL is stored as null, so an image URL is never written as an empty value.
            transactionProductTag.setImageUrl(imageUrlString != null && !imageUrlString.isEmpty() ? imageUrlString : null);

            final String name = productModel.getName();
            // Falls back to the product code when the name is null or empty.
            transactionProductTag.setName(name != null && !name.isEmpty() ? name : productModel.getCode());
            transactionProductTag.setPrice(entry.getBasePrice().toString());
            productTags.add(transactionProductTag);
        });


        return productTags;
    }

    /**
     * Method for marshalling payment transactions object to file
     *
     * @param file                target file
     * @param paymentTransactions object to marshal
     */
    public void writeXmlToFile(final File file, final PaymentTransactions paymentTransactions)
    {
        LOG.debug("===========Marshalling Payment Transactions to file " + file.getAbsolutePath()
                + "===================");

        try
        {

            // A new context is built on every call. Nothing is cached between exports.
            final JAXBContext jaxbContext = JAXBContext.newInstance(PaymentTransactions.class);

            // create Marshaller
            final Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

            // Indented output. Together with the escape handler below, this fixes how the file is
            // laid out and which characters get escaped.
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            // escapes only the characters that XML markup needs escaped
            jaxbMarshaller.setProperty(CharacterEscapeHandler.class.getName(), MinimumEscapeHandler.theInstance);

            jaxbMarshaller.marshal(paymentTransactions, file);

        }
        catch (JAXBException e)
        {
            LOG.error(e.getMessage(), e);
            // The checked JAXBException is rethrown as the export's own exception, after being
            // logged with its stack trace.
            throw new ValdelioTransactionsExportException(e.getMessage());
        }
    }
}
