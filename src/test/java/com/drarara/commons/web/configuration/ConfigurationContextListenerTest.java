/*
 * Checks that the context listener reads the container's server info string and writes the
 * matching app-server type into a system property, leaving the property untouched when no marker
 * appears. Each case runs the listener against a mocked ServletContext and reads the property
 * back.
 */
package com.drarara.commons.web.configuration;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.junit.After;
import org.junit.Test;

public class ConfigurationContextListenerTest {

    private static final String PROPERTY = "com.drarara.configuration.appserver.type";

    /**
     * JUnit builds a fresh instance for each test, so this holds the value from before that test;
     * restore puts it back, or clears the property if it was unset.
     */
    private final String mSaved = System.getProperty(PROPERTY);

    @After
    public void restore() {
        TestProperties.set(PROPERTY, mSaved);
    }

    private static String detect(String pServerInfo) {
        ServletContext context = mock(ServletContext.class);
        when(context.getServerInfo()).thenReturn(pServerInfo);
        new ConfigurationContextListener().contextInitialized(new ServletContextEvent(context));
        return System.getProperty(PROPERTY);
    }

    @Test
    public void eachMarkerGivesItsValue() {
        assertEquals("JBOSS", detect("WildFly / JBoss EAP 7"));
        assertEquals("GLASSFISH", detect("GlassFish Server Open Source Edition 5.1"));
        assertEquals("GERONIMO", detect("Apache Geronimo 3"));
    }

    @Test
    public void jbossWinsOverGlassfish() {
        // The string carries both markers and JBOSS is expected, so the JBoss check must take
        // precedence.
        assertEquals("JBOSS", detect("GlassFish on JBoss"));
    }

    @Test
    public void noMarkerLeavesValueAsItWas() {
        System.setProperty(PROPERTY, "EARLIER");
        assertEquals("EARLIER", detect("jetty/9.4.57.v20241219"));
    }
}
