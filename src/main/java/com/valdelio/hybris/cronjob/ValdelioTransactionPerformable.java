/*
 * Exports payment transactions for one storefront as XML feed files and uploads them to a remote
 * server. perform reads the storefront's config into a field, then getPaymentTransactions picks
 * one of three query strategies: yesterday's transactions, shipping-date filtering or
 * transaction-date filtering. The resulting tags are split into files of at most 75,000 entries
 * each. sendToFtp chooses SFTP or plain FTP from the server string, using the config field set
 * earlier in the same perform call. Any exception, including a failed transfer, ends the run with
 * a FAILURE result; an empty selection writes no files and still counts as SUCCESS.
 */
package com.valdelio.hybris.cronjob;

import static com.valdelio.hybris.constants.ValdelioConstants.FTP_SERVER_PORT;
import static com.valdelio.hybris.constants.ValdelioConstants.LOCAL_XML_OUTPUT_DIRECTORY;
import static com.valdelio.hybris.constants.ValdelioConstants.SPECIFIC_XML_OUTPUT_DIRECTORY;

import com.valdelio.hybris.exception.ValdelioProductFeedExportException;
import com.valdelio.hybris.model.ValdelioConfigModel;
import com.valdelio.hybris.model.ValdelioTransactionsExportCronJobModel;
import com.valdelio.hybris.utils.BVExportXmlUtils;
import com.valdelio.hybris.xml.PaymentTransactionsXmlCreator;
import com.valdelio.hybris.xml.tags.InteractionTag;
import com.valdelio.hybris.xml.tags.PaymentTransactions;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import de.hybris.platform.cms2.model.site.CMSSiteModel;
import de.hybris.platform.core.enums.DeliveryStatus;
import de.hybris.platform.core.model.order.AbstractOrderModel;
import de.hybris.platform.cronjob.enums.CronJobResult;
import de.hybris.platform.cronjob.enums.CronJobStatus;
import de.hybris.platform.ordersplitting.model.ConsignmentModel;
import de.hybris.platform.payment.model.PaymentTransactionModel;
import de.hybris.platform.servicelayer.cronjob.AbstractJobPerformable;
import de.hybris.platform.servicelayer.cronjob.PerformResult;
import de.hybris.platform.servicelayer.model.ModelService;
import de.hybris.platform.servicelayer.search.FlexibleSearchQuery;
import de.hybris.platform.servicelayer.search.FlexibleSearchService;
import de.hybris.platform.servicelayer.search.SearchResult;
import de.hybris.platform.servicelayer.session.SessionService;
import de.hybris.platform.util.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * Does the export of Payment data.
 */
@Component("valdelioTransactionsExporter")
@Scope("prototype")
public class ValdelioTransactionPerformable extends AbstractJobPerformable<ValdelioTransactionsExportCronJobModel>
{
    /**
     * Namespace set on the root element of every feed file written by perform.
     */
    private static final String XMLNS = "http://www.valdelio.com/xs/PRR/PostPurchaseFeed/14.7";
    /**
     * File name prefix, followed by the storefront name without whitespace, an underscore and a
     * timestamp.
     */
    private static final String XML_BASE_FILE_NAME = "bv_ppe_tag_feed_";
    /**
     * Largest number of interaction tags written to one feed file; perform slices the tag list in
     * steps of this size.
     */
    private static final int TRANSACTIONS_MAX_NUMBER = 75000;

    /**
     * Set at the start of each perform call and read by sendToFtp and both transfer methods, so
     * those must only run after perform has set it.
     */
    private ValdelioConfigModel valdelioConfig = null;

    private static final Logger LOG = Logger.getLogger(ValdelioTransactionPerformable.class);
    
    @Resource
    private PaymentTransactionsXmlCreator paymentTransactionsXmlCreator;
    @Resource(name = "bvExportXmlUtils")
    private BVExportXmlUtils bvExportXmlUtils;
        
    @Override
    public PerformResult perform(ValdelioTransactionsExportCronJobModel cronJobModel)
    {
        // The storefront supplies both the config for the server and credentials and the site name
        // used in file names.
        final CMSSiteModel cmsSiteModel = cronJobModel.getValdelioStorefront();
        this.valdelioConfig = cmsSiteModel.getBvConfig();
              
        // Both directory values come from platform properties, not from the cron job; they are
        // combined by getPathToTransactionDir for each file.
        String localXmlOutputDirectory = Config.getParameter(LOCAL_XML_OUTPUT_DIRECTORY);
        String specificXmlOutputDirectory = Config.getParameter(SPECIFIC_XML_OUTPUT_DIRECTORY);

        try {
            List<PaymentTransactionModel> result = getPaymentTransactions(cronJobModel);

            // Tags are built once for the whole selection and then sliced into files below, so the
            // whole selection is held in memory.
            List<InteractionTag> interactionTags = paymentTransactionsXmlCreator.createInteractionTagFromCollection(result, cronJobModel.getValdelioStorefront());

            //create files according to the maximum transactions number (75K) in the Transaction XML feed
            List<File> files = new ArrayList<>();
            // Runs once per chunk while the chunk start is below the tag count, e.g. 160,000 tags
            // give i = 0, 1, 2 (starts 0, 75,000, 150,000); 0 tags give no iterations and no
            // files.
            for (int i = 0; TRANSACTIONS_MAX_NUMBER*i < interactionTags.size(); i++) {

                // A fresh timestamp per chunk gives each file of one run its own name.
                String dateNumber = bvExportXmlUtils.gerenateDateWithMillisecond();
                String siteNameForFileName = cronJobModel.getValdelioStorefront().getName();
                // Strips every whitespace run, so a site named "My Shop" yields "MyShop" in the
                // file name.
                siteNameForFileName = siteNameForFileName.replaceAll("\\s+","");
                String fileName = XML_BASE_FILE_NAME + siteNameForFileName + "_" + dateNumber;

                File pathToTransactionDir = bvExportXmlUtils.getPathToTransactionDir(localXmlOutputDirectory, specificXmlOutputDirectory);
                File file = new File(pathToTransactionDir.getAbsolutePath(), fileName+".xml");

                // An existing file with the same name is reused rather than recreated; creation
                // errors are only printed, and writing is still attempted.
                if (!file.exists()) {
                    try {
                        boolean isFileCreated = file.createNewFile();
                        LOG.warn("File created " + isFileCreated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                PaymentTransactions paymentTransactions = new PaymentTransactions();
                paymentTransactions.setXmlns(XMLNS);

                //collect part of the PaymentTransactionModel items according to the maximum number of transactions per file
                Collection<InteractionTag> partInteractions = new ArrayList<>();
                // Slice end is capped at the list size, e.g. for 160,000 tags the third chunk
                // covers [150,000, 160,000) instead of running to 225,000.
                partInteractions.addAll(interactionTags
                    .subList(TRANSACTIONS_MAX_NUMBER*i, TRANSACTIONS_MAX_NUMBER*(i+1) <= interactionTags.size() ? TRANSACTIONS_MAX_NUMBER*(i+1) : interactionTags.size()));

                paymentTransactions.setInteractionTags(partInteractions);

                paymentTransactionsXmlCreator.writeXmlToFile(file, paymentTransactions);
                files.add(file);
            }

            // Upload happens only after all chunks are written, and all files go in one
            // connection.
            if (!files.isEmpty()) {
                sendToFtp(cronJobModel, files);
            } else {
                LOG.info("There are no transactions to export.");
            }
        } catch (Exception e) {
            // Any failure in querying, writing or uploading lands here, including the exception
            // thrown by sendToFtp when the transfer reports failure.
            LOG.error("valdelioTransactionsExporter finished with status FAILURE");
            e.printStackTrace();
            return new PerformResult(CronJobResult.FAILURE, CronJobStatus.FINISHED);
        }
        return new PerformResult(CronJobResult.SUCCESS, CronJobStatus.FINISHED);
    }

    /**
     * Turns a false result from either transfer method into an exception, so perform reports
     * FAILURE.
     */
    private void sendToFtp(ValdelioTransactionsExportCronJobModel cronJobModel, List<File> files) {
        boolean success;
        String server = valdelioConfig.getFtpServer();
        // A server string beginning with "sftp" in any letter case selects SFTP; every other value
        // goes to plain FTP.
        if ((server.toLowerCase()).substring(0, 4).equals("sftp")) {
            success = transferFileToSFTPServer(files, cronJobModel);
        } else {
            success = transferFileToServer(files, cronJobModel);
        }
        if (success) {
            LOG.debug("Zip transferred to server SUCCESSFULLY");
        } else {
            LOG.debug("Zip transferred to server NOT SUCCESSFULLY");
            throw new ValdelioProductFeedExportException("Transfer failed");
        }
    }

    /**
     * @return List of PaymentTransactionModels taking all possible cases into account.
     */
    private List<PaymentTransactionModel> getPaymentTransactions(final ValdelioTransactionsExportCronJobModel cronJobModel) {
        // Precedence: the yesterday flag overrides shipping-date filtering, which overrides
        // transaction-date filtering; start and end dates are ignored in the yesterday case.
        if (cronJobModel.getExportYesterdaysTransactions())
        {
            return getYesterdaysTransactions(cronJobModel);
        }

        if (cronJobModel.getFilterByShippingDate())
        {
            return getTransactionsByShippingDate(cronJobModel);
        }

        return getTransactionsByTransactionDate(cronJobModel);
    }

    /**
     * This method is used when Filter By Shipping Date is True.
     *
     * @return can be all list of transactions, or with restriction on start and/or end date
     */
    private List<PaymentTransactionModel> getTransactionsByShippingDate(final ValdelioTransactionsExportCronJobModel cronJobModel)
    {
        // Shipping dates live on consignments, not on the transaction, so every transaction is
        // loaded and filtered in memory by the methods below.
        String allTransactionsJustQuery = "Select {pk} from {PaymentTransaction as p}";
        final FlexibleSearchQuery allTransactionsFlexQuery = new FlexibleSearchQuery(allTransactionsJustQuery);
        final SearchResult<PaymentTransactionModel> allTransactions =
            this.flexibleSearchService.search(allTransactionsFlexQuery);

        // With both dates set, the range is handled by getTransactionsByStartAndEndDate, whose
        // bounds are both strict.
        if (cronJobModel.getStartDate() != null && cronJobModel.getEndDate() != null)
        {
            return getTransactionsByStartAndEndDate(cronJobModel, allTransactions);
        }


        if (cronJobModel.getStartDate() != null && cronJobModel.getEndDate() == null)
        {
            return getTransactionsByStartDate(cronJobModel, allTransactions);
        }


        if (cronJobModel.getStartDate() == null && cronJobModel.getEndDate() != null)
        {
            return getTransactionsByEndDate(cronJobModel, allTransactions);
        }

        //if there is no date constraints - return all transactions
        return allTransactions.getResult();
    }

    /**
     * This method could be called on Shipping Date filter, when only end date is specified.
     * @param cronJobModel cronJob's configuration
     * @param allTransactions all transactions
     * @return List of PaymentTransactionModels filtered by shipping date
     */
    private List<PaymentTransactionModel> getTransactionsByEndDate(ValdelioTransactionsExportCronJobModel cronJobModel, SearchResult<PaymentTransactionModel> allTransactions) {
        List<PaymentTransactionModel> result = new ArrayList<>();
        for (PaymentTransactionModel transaction: allTransactions.getResult())
        {
            // Transactions whose order is missing, not shipped or without consignments get an
            // empty set and are never added here.
            Set<ConsignmentModel> consignments = getConsignments(cronJobModel, result, transaction);
            for (ConsignmentModel consignment : consignments) {
                Date shippingDate = consignment.getShippingDate();
                // End date inclusive. A transaction is added once, at its first matching consignment.
                if (shippingDate != null && (shippingDate.before(cronJobModel.getEndDate()) || shippingDate.equals(cronJobModel.getEndDate())))
                {
                    result.add(transaction);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * This method could be called on Shipping Date filter, when start date is specified.
     * @param cronJobModel cronJob's configuration
     * @param allTransactions all transactions
     * @return List of PaymentTransactionModels filtered by shipping date
     */
    private List<PaymentTransactionModel> getTransactionsByStartDate(final ValdelioTransactionsExportCronJobModel cronJobModel, SearchResult<PaymentTransactionModel> allTransactions) {
        List<PaymentTransactionModel> result = new ArrayList<>();
        for (PaymentTransactionModel transaction: allTransactions.getResult())
        {
            Set<ConsignmentModel> consignments = getConsignments(cronJobModel, result, transaction);
            for (ConsignmentModel consignment : consignments) {
                Date shippingDate = consignment.getShippingDate();
                // Start date inclusive; added once, as in the end-date filter.
                if (shippingDate != null && (shippingDate.after(cronJobModel.getStartDate()) || shippingDate.equals(cronJobModel.getStartDate())))
                {
                    result.add(transaction);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * This method could be called on Shipping Date filter, when start date and end date are specified.
     * @param cronJobModel  cronJob's configuration
     * @param allTransactions all transactions
     * @return List of PaymentTransactionModels filtered by shipping date
     */
    private List<PaymentTransactionModel> getTransactionsByStartAndEndDate(final ValdelioTransactionsExportCronJobModel cronJobModel, SearchResult<PaymentTransactionModel> allTransactions) {
        List<PaymentTransactionModel> result = new ArrayList<>();
        for (PaymentTransactionModel transaction: allTransactions.getResult())
        {
            Set<ConsignmentModel> consignments = getConsignments(cronJobModel, result, transaction);
            for (ConsignmentModel consignment : consignments) {
                Date shippingDate = consignment.getShippingDate();
                // Both bounds are strict here: a shipping date equal to the start or end date does
                // not qualify, while the single-bound filters include equal dates.
                if (shippingDate != null && (shippingDate.after(cronJobModel.getStartDate()) && shippingDate.before(cronJobModel.getEndDate())))
                {
                    // break keeps a transaction from being added once per matching consignment.
                    result.add(transaction);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Extract order of a PaymentTransaction model. If the order is shipped
     * then its consignments are returned.
     * @param transaction transaction to check
     * @return Set of consignments or empty set
     */
    private Set<ConsignmentModel> getConsignments(final ValdelioTransactionsExportCronJobModel cronJobModel, final List<PaymentTransactionModel> result,
                                                     final PaymentTransactionModel transaction) {
        // Only orders with delivery status SHIPPED contribute consignments; every other case
        // returns an empty set.
        final AbstractOrderModel order = transaction.getOrder();

        if (order != null && order.getDeliveryStatus() != null &&
                (order.getDeliveryStatus().equals(DeliveryStatus.SHIPPED)))
        {
            final Set<ConsignmentModel> consignments = order.getConsignments();
            if (!CollectionUtils.isEmpty(consignments))
            {
                return consignments;
            }
            else{
                // Logged at debug level only, so such orders drop out of shipping-date results
                // with no visible warning.
                LOG.debug("Order with code: [" + order.getCode()  + "] and status 'Shipped' does not have consignments, hence can not be included into filtering by shipping date");
            }
        }
        // A new empty set is returned instead of null so callers can loop without a null check.
        return new HashSet<>();
    }

    /**
     * This method is used when Filter By Shipping Date is False.
     *
     * @param cronJobModel cron job model
     * @return can be all list of transactions, or with restriction on start and/or end date
     */
    private List<PaymentTransactionModel> getTransactionsByTransactionDate(final ValdelioTransactionsExportCronJobModel cronJobModel) {

        FlexibleSearchQuery flexQuery;

        if (cronJobModel.getStartDate() != null && cronJobModel.getEndDate() != null)
        {
            // FlexibleSearch passes BETWEEN to SQL, which includes both bounds, so transactions
            // created exactly at the start or end time are included.
            final String queryString =
                    "Select {pk} from {PaymentTransaction as p}" +
                            " WHERE {p.creationtime} between ?startDate and ?endDate";

            final Map<String, Object> queryParameters = new HashMap<>();
            queryParameters.put("startDate", cronJobModel.getStartDate());
            queryParameters.put("endDate", cronJobModel.getEndDate());
            flexQuery = new FlexibleSearchQuery(queryString, queryParameters);
        }
        else if (cronJobModel.getStartDate() != null && cronJobModel.getEndDate() == null)
        {
            // Only a start date is set: creation time on or after it, inclusive.
            final String queryString =
                    "Select {pk} from {PaymentTransaction as p}" +
                            " WHERE {p.creationtime} >= ?startDate";

            final Map<String, Object> queryParameters = new HashMap<>();
            queryParameters.put("startDate", cronJobModel.getStartDate());
            flexQuery = new FlexibleSearchQuery(queryString, queryParameters);
        }
        else if (cronJobModel.getStartDate() == null && cronJobModel.getEndDate() != null)
        {
            // Only an end date is set: creation time on or before it, inclusive.
            final String queryString =
                    "Select {pk} from {PaymentTransaction as p}" +
                            " WHERE {p.creationtime} <= ?endDate";

            final Map<String, Object> queryParameters = new HashMap<>();
            queryParameters.put("endDate", cronJobModel.getEndDate());
            flexQuery = new FlexibleSearchQuery(queryString, queryParameters);
        }
        else
        {
            // No date constraint: every payment transaction is selected.
            final String queryString =
                    "Select {pk} from {PaymentTransaction as p}";

            flexQuery = new FlexibleSearchQuery(queryString);
        }

        SearchResult<PaymentTransactionModel> searchResult =
                this.flexibleSearchService.search(flexQuery);

        return searchResult.getResult();
    }

    /**
     * Get all payment transactions submitted yesterday.
     * @param cronJobModel cron job model
     * @return list of payment transactions
     */
    private List<PaymentTransactionModel> getYesterdaysTransactions(final ValdelioTransactionsExportCronJobModel cronJobModel)
    {
        // Day boundaries use the JVM's default time zone, so the window moves if that zone
        // changes.
        LocalDate today = LocalDate.now();
        Date todayDate = Date.from(today.atStartOfDay(ZoneId.systemDefault()).toInstant());
        LocalDate yesterday = today.minusDays(1);
        Date yesterdayDate = Date.from(yesterday.atStartOfDay(ZoneId.systemDefault()).toInstant());

        // Half-open window [yesterday 00:00, today 00:00): a transaction created exactly at
        // today's midnight belongs to today and is left out.
        final String queryString =
            "Select {pk} from {PaymentTransaction as p}" +
                " WHERE {p.creationtime} >= ?yesterdayDate" +
                    " AND {p.creationtime} < ?todayDate";

        final Map<String, Object> queryParameters = new HashMap<>();
        queryParameters.put("yesterdayDate", yesterdayDate);
        queryParameters.put("todayDate", todayDate);
        final FlexibleSearchQuery flexQuery =  new FlexibleSearchQuery(queryString, queryParameters);

        SearchResult<PaymentTransactionModel> searchResult =
            this.flexibleSearchService.search(flexQuery);

        return searchResult.getResult();
    }

    private boolean transferFileToServer(List<File> fileAbsoluteFileList, ValdelioTransactionsExportCronJobModel cronJobModel ){
        // Uploads every file over plain FTP and returns true only if login and every storeFile
        // call succeed; errors are caught and reported as false.
        FTPClient client = new FTPClient();
        FileInputStream fis = null;
        String server = null;
        Integer port = null;
        boolean success = true;
        try {

            server = valdelioConfig.getFtpServer();
            String serverPortString =  Config.getParameter(FTP_SERVER_PORT);
            // getPort derives the port from the server string and the property; a null result
            // falls back to the FTP default port below.
            port = bvExportXmlUtils.getPort(server, serverPortString);

            client.connect(server, port != null ? port : FTP.DEFAULT_PORT);

            LOG.debug("Connection established...");
            // Credentials come from the storefront config; a rejected login skips all uploads and
            // returns false.
            boolean loggedIn = client.login(valdelioConfig.getFtpUserName(), valdelioConfig.getFtpPassword());
            if (loggedIn) {
                LOG.debug("Client logged...");
                // Passive mode makes the client open the data connections, which is required when
                // the client sits behind a firewall or NAT.
                client.enterLocalPassiveMode();
                LOG.debug("Transfering...");
                // Binary mode sends the XML bytes unchanged, without line-ending conversion.
                client.setFileType(FTP.BINARY_FILE_TYPE);

                for (File xmlFile : fileAbsoluteFileList) {
                    // Each stream is closed after its upload; the finally block closes it on failure.
                    fis = new FileInputStream(xmlFile.getAbsoluteFile());
                    LOG.info("Trying to transfer file " + xmlFile.getAbsolutePath());
                    // The remote path is the cron job's directory joined with "/" to the local
                    // file name, e.g. a directory "in" and a file "a.xml" give "in/a.xml".
                    String fileNameOnServer = cronJobModel.getFtpServerDirectory() + "/" + xmlFile.getName();
                    LOG.debug("File name on server: " + fileNameOnServer);
                    // &= keeps success false after any failed upload, while the remaining files
                    // are still sent.
                    success &= client.storeFile(fileNameOnServer, fis);
                    fis.close();
                }
                boolean loggedOut = client.logout();
                if (loggedOut) {
                    LOG.debug("Connection close...");
                }
            } else {
                success = false;
                LOG.debug("Logging failed...");
            }
        } catch (Exception e) {
            // A failure on connect, login or any upload aborts the loop, so the files after it are
            // not sent.
            success = false;
            LOG.debug("Connection failed...");
            // Both values stay null when the exception happens before they are read, which points
            // to a config problem.
            if(server==null || port==null) {
                LOG.debug("Please check your Valdelio settings! If they are absent, update your system or import them!");
            }
            e.printStackTrace();
            LOG.debug("Transfer failed");
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // disconnect runs on every path so the control connection is released even after a
            // failure.
            try {
                client.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }
    /**
     * Uploads every file over SFTP through JSch and returns true only when all puts finish without
     * an exception; the first exception stops the loop, and files already sent stay on the server.
     */
    private boolean transferFileToSFTPServer(List<File> fileAbsoluteFileList,ValdelioTransactionsExportCronJobModel cronJobModel  ) {
        Session session = null;
        Channel channel = null;
        ChannelSftp channelSftp = null;
        Integer port = null;
        String server = null;

        LOG.info("preparing the host information for sftp.");
        try {
            server = valdelioConfig.getFtpServer();
            String serverPortString =  Config.getParameter(FTP_SERVER_PORT);
            port = bvExportXmlUtils.getPort(server, serverPortString);
            JSch jSch = new JSch();
            // Host keys are checked against known_hosts in the running user's home directory.
            jSch.setKnownHosts(new File(new File(System.getProperty("user.home"), ".ssh"), "known_hosts").getPath());
            session = jSch.getSession(valdelioConfig.getFtpUserName(), valdelioConfig.getFtpServer(), port);
            session.setPassword(valdelioConfig.getFtpPassword());
            Properties config = new Properties();
            // With strict checking, a host missing from known_hosts or presenting a different key
            // makes session.connect throw, so the method returns false.
            config.put("StrictHostKeyChecking", "yes");
            session.setConfig(config);
            session.connect();
            LOG.info("Host connected.");
            channel = session.openChannel("sftp");
            channel.connect();
            LOG.info("sftp channel opened and connected.");
            channelSftp = (ChannelSftp) channel;

            for (File xmlFile : fileAbsoluteFileList) {
                LOG.info("Trying to transfer file " + xmlFile.getAbsolutePath());
                // cd runs before each upload, so each file is put into the cron job's directory by
                // its name alone.
                channelSftp.cd(cronJobModel.getFtpServerDirectory());
                // try-with-resources closes each local stream right after its put, even when the
                // put fails.
                try (FileInputStream in = new FileInputStream(xmlFile)) {
                    channelSftp.put(in, xmlFile.getName());
                }

                LOG.info("File name on server: " + xmlFile.getName());
            }
            return true;
        } catch (Exception ex) {
            LOG.info("Exception found while tranfer the response.");
            ex.printStackTrace();
            return false;
        } finally {
            // Channel and session are closed in reverse order of opening, on success and failure
            // alike.
            if (channelSftp != null) {
                channelSftp.exit();
                LOG.info("sftp Channel exited.");
            }
            if (channel != null) {
                channel.disconnect();
                LOG.info("Channel disconnected.");
            }
            if (session != null) {
                session.disconnect();
                LOG.info("Host Session disconnected.");
            }

        }
    }

    /**
     * Stores the service in the field inherited from AbstractJobPerformable; Spring injection must
     * happen before perform runs.
     */
    @Autowired(required = true)
    @Override
    public void setModelService(final ModelService modelService)
    {
        this.modelService = modelService;
    }

    /**
     * The injected search service runs every transaction query in this class, so perform depends
     * on it.
     */
    @Autowired(required = true)
    public void setFlexibleSearchService(final FlexibleSearchService flexibleSearchService)
    {
        this.flexibleSearchService = flexibleSearchService;
    }

    /**
     * Stores the session service in the inherited field; the shown code does not use it itself.
     */
    @Autowired
    public void setSessionService(final SessionService sessionService)
    {
        this.sessionService = sessionService;
    }

}
