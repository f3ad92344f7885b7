/*
 * Works out at web application startup which application server hosts the code. It upper-cases the
 * container's server info string and searches it for known markers, then publishes the first match
 * as a JVM-wide system property for other code to read. The property stays unset when no marker
 * matches, and shutdown does nothing.
 */
package com.drarara.commons.web.configuration;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

@WebListener
public class ConfigurationContextListener implements ServletContextListener {

    private static final String APPLICATION_SERVER = "com.drarara.configuration.appserver.type"; //$NON-NLS-1$

    private static final String JBOSS_DETECTION = "JBOSS"; //$NON-NLS-1$
    private static final String GLASSFISH_DETECTION = "GLASSFISH"; //$NON-NLS-1$
    private static final String GERONIMO_DETECTION = "GERONIMO"; //$NON-NLS-1$

    @Override
    public void contextInitialized(ServletContextEvent pSce) {

        String serverInfo = pSce.getServletContext().getServerInfo();

        // Upper-casing makes the match case-insensitive, so "JBoss Web" becomes "JBOSS WEB" and
        // contains "JBOSS".
        serverInfo = serverInfo.toUpperCase();

        // The checks run in order, so a string holding several markers is tagged with the first:
        // JBOSS, then GLASSFISH, then GERONIMO.
        if (serverInfo.contains(JBOSS_DETECTION)) {
            System.setProperty(APPLICATION_SERVER, JBOSS_DETECTION);
        }
        else if (serverInfo.contains(GLASSFISH_DETECTION)) {
            System.setProperty(APPLICATION_SERVER, GLASSFISH_DETECTION);
        }
        else if (serverInfo.contains(GERONIMO_DETECTION)) {
            System.setProperty(APPLICATION_SERVER, GERONIMO_DETECTION);
        }
    }

    @Override
    public void contextDestroyed(ServletContextEvent pSce) {

    }

}
