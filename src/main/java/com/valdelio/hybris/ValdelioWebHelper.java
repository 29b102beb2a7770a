package com.valdelio.hybris;

import org.apache.log4j.Logger;

/**
 * Holds only a logger; there are no helper methods yet.
 */
public class ValdelioWebHelper
{
    /** Edit the local .properties file in order to change the logging level . */
    private static final Logger LOG = Logger.getLogger( ValdelioWebHelper.class.getName() );

}
