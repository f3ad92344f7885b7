package com.drarara.commons.web.configuration;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletResponse;

@WebFilter("/*")
public class HeaderServletFilter implements Filter {

    private static final String SAMEORIGIN = "sameorigin"; //$NON-NLS-1$

    private static final String X_FRAME_HEADER = "X-Frame-Options"; //$NON-NLS-1$

    private static final String X_FRAME_NO_HEADER = "NO_HEADER"; //$NON-NLS-1$

    /* Mettez cest parametre dans web.xml si vous souhaitez modifier la valeur positionnée */
    private static final String X_FRAME_OPTIONS_PARAM = "xframeoptions"; //$NON-NLS-1$

    /* comme l'option précédente, mais en définissant la propriété système */
    private static final String X_FRAME_OPTIONS_SYS_PROP = "com.drarara.mdm.xframeoptions"; //$NON-NLS-1$

    private String mHeaderValue;

    @Override
    public void init(FilterConfig pFilterConfig) throws ServletException {

        String headerValue = SAMEORIGIN;

        String sysValue = System.getProperty(X_FRAME_OPTIONS_SYS_PROP);
        if (sysValue != null) {
            headerValue = sysValue;
        }

        // This is read after the system property so that it overrides it. The lookup goes to the
        // servlet context, not to the filter's own init parameters.
        final String servletParam = pFilterConfig.getServletContext().getInitParameter(X_FRAME_OPTIONS_PARAM);
        if (servletParam != null) {
            headerValue = servletParam;
        }

        mHeaderValue = headerValue;

    }

    @Override
    public void destroy() {

    }

    @Override
    public void doFilter(final ServletRequest pRequest, final ServletResponse pResponse, final FilterChain pChain) throws IOException, ServletException {
        // Upper-casing lets "no_header" or "No_Header" also turn the header off. mHeaderValue is
        // set in init, which the container calls before any doFilter.
        if (!mHeaderValue.toUpperCase().equals(X_FRAME_NO_HEADER)) {
            final HttpServletResponse response = (HttpServletResponse) pResponse;
            // setHeader replaces any X-Frame-Options value already on the response rather than
            // adding a second one.
            response.setHeader(X_FRAME_HEADER, mHeaderValue);
        }

        pChain.doFilter(pRequest, pResponse);
    }

}
