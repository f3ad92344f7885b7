/*
 * Drives the header filter through init and doFilter with mocked servlet objects to pin down how
 * the X-Frame-Options value is chosen. The built-in default is sameorigin, the system property
 * replaces it, and the context init parameter overrides both. A no_header value in any letter case
 * suppresses the header. The property is captured when each test instance is built and restored
 * afterwards.
 */
package com.drarara.commons.web.configuration;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.After;
import org.junit.Test;

public class HeaderServletFilterTest {

    private static final String PROPERTY = "com.drarara.mdm.xframeoptions";

    private final String mSaved = System.getProperty(PROPERTY);

    private final ServletRequest mRequest = mock(ServletRequest.class);
    private final HttpServletResponse mResponse = mock(HttpServletResponse.class);
    private final FilterChain mChain = mock(FilterChain.class);

    @After
    public void restore() {
        TestProperties.set(PROPERTY, mSaved);
    }

    /**
     * A null argument means unset: the property is cleared, and the init-parameter mock returns
     * null. init must run before doFilter so the filter can read its configuration. Every case
     * also checks that the same request and response are passed on down the chain.
     */
    private void filter(String pProperty, String pParam) throws Exception {
        TestProperties.set(PROPERTY, pProperty);
        ServletContext context = mock(ServletContext.class);
        when(context.getInitParameter("xframeoptions")).thenReturn(pParam);
        FilterConfig config = mock(FilterConfig.class);
        when(config.getServletContext()).thenReturn(context);
        HeaderServletFilter filter = new HeaderServletFilter();
        filter.init(config);
        filter.doFilter(mRequest, mResponse, mChain);
        verify(mChain).doFilter(mRequest, mResponse);
    }

    @Test
    public void sameoriginByDefault() throws Exception {
        filter(null, null);
        verify(mResponse).setHeader("X-Frame-Options", "sameorigin");
    }

    @Test
    public void propertyReplacesDefault() throws Exception {
        filter("DENY", null);
        verify(mResponse).setHeader("X-Frame-Options", "DENY");
    }

    @Test
    public void contextParamWinsOverProperty() throws Exception {
        filter("DENY", "allow-from http://example.org");
        verify(mResponse).setHeader("X-Frame-Options", "allow-from http://example.org");
    }

    @Test
    public void noHeaderInMixedCaseSetsNoHeader() throws Exception {
        filter(null, "No_Header");
        verify(mResponse, never()).setHeader(anyString(), anyString());
    }
}
