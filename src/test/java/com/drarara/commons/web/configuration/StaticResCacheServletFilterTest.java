/*
 * Checks that the static-resource filter adds a Cache-Control max-age only when the response has
 * none, and that it always hands the request and response on to the chain.
 */
package com.drarara.commons.web.configuration;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class StaticResCacheServletFilterTest {

    private final ServletRequest mRequest = mock(ServletRequest.class);
    private final HttpServletResponse mResponse = mock(HttpServletResponse.class);
    private final FilterChain mChain = mock(FilterChain.class);

    private void filter() throws Exception {
        StaticResCacheServletFilter filter = new StaticResCacheServletFilter();
        filter.init(mock(FilterConfig.class));
        filter.doFilter(mRequest, mResponse, mChain);
        verify(mChain).doFilter(mRequest, mResponse);
    }

    @Test
    public void setsMaxAgeWhenAbsent() throws Exception {
        filter();
        // 2592000 seconds is 30 days (30 × 86400). An unstubbed containsHeader on the mock returns
        // false, so the header counts as absent here.
        verify(mResponse).setHeader("Cache-Control", "max-age=2592000");
    }

    @Test
    public void keepsExistingCacheControl() throws Exception {
        // An existing Cache-Control must survive, so no header of any name may be set.
        when(mResponse.containsHeader("Cache-Control")).thenReturn(true);
        filter();
        verify(mResponse, never()).setHeader(anyString(), anyString());
    }
}
