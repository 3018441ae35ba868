/*
 * java.net.CookieManager that keeps cookies in an android.webkit.CookieManager instead of a
 * CookieStore. put copies every Set-Cookie or Set-Cookie2 header value into it for the request
 * URI, and get returns its cookie string as one Cookie header. webCookies must be set before
 * either is called.
 */
package app.webview;

import java.net.CookieStore;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WebViewCookieManager extends java.net.CookieManager {

    public android.webkit.CookieManager webCookies;

    @Override
    public final CookieStore getCookieStore() {
        // No CookieStore backs this class, so none can be returned.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void put(URI uri, Map headers) {

        // Null input makes put do nothing, whereas get throws for it.
        if (uri == null || headers == null) {
            return;
        }

        String url = uri.toString();

        for (Object headerName : headers.keySet()) {
            // Names are compared ignoring case; a null header name fails both comparisons and is
            // skipped.
            if (!"Set-Cookie".equalsIgnoreCase((String) headerName) &&
                    !"Set-Cookie2".equalsIgnoreCase((String) headerName)) {
                continue;
            }
            Iterator i = ((List) headers.get(headerName)).iterator();
            while (i.hasNext()) {
                // Each header value is stored on its own, so a response with three Set-Cookie
                // values makes three setCookie calls.
                webCookies.setCookie(url, (String) i.next());
            }
        }
    }

    @Override
    public final Map get(URI uri, Map headers) {

        if (uri == null || headers == null) {
            throw new IllegalArgumentException("Argument is null");
        }

        String url = uri.toString();

        Map cookieHeaders = new HashMap();
        // getCookie returns null when no cookie matches the URL; the map then stays empty and no
        // Cookie header is added.
        String cookies = webCookies.getCookie(url);

        if (cookies != null) {
            // All cookies come back as one string such as a=1; b=2, so the list holds a single
            // element.
            cookieHeaders.put("Cookie", Arrays.asList(cookies));
        }

        return cookieHeaders;
    }
}
