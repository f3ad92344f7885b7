package com.drarara.commons.web.configuration;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletResponse;

@WebFilter("/rwt-resources/*")
public class StaticResCacheServletFilter implements Filter {

    private static final String HEADER_CACHE_CONTROL = "Cache-Control"; //$NON-NLS-1$

    /**
     * TimeUnit turns 30 days into 30 × 86400 = 2592000 seconds, which gives "max-age=2592000".
     */
    private static final String HEADER_CACHE_VALUE = "max-age=" + TimeUnit.DAYS.toSeconds(30); //$NON-NLS-1$

    @Override
    public void init(FilterConfig pFilterConfig) throws ServletException {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void doFilter(final ServletRequest pRequest, final ServletResponse pResponse, final FilterChain pChain) throws IOException, ServletException {

        final HttpServletResponse response = (HttpServletResponse) pResponse;

        // A Cache-Control header that is already set is kept. The check runs before the chain, so
        // later code can still replace the header.
        if (!response.containsHeader(HEADER_CACHE_CONTROL)) {
            response.setHeader(HEADER_CACHE_CONTROL, HEADER_CACHE_VALUE);
        }

        pChain.doFilter(pRequest, pResponse);
    }

}
