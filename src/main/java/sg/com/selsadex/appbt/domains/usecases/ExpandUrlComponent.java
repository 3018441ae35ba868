/*
 * Follows a link to the address it finally leads to, unless its host is on the allowed-sources
 * list that Koin provides under the ALLOWED_LINK_SOURCES flag name. The matcher is resolved lazily
 * on the first loop pass of expand and reused after that. expand sends HEAD requests one at a time
 * and returns as soon as a host is allowed or a response is not a redirect.
 */
package sg.com.selsadex.appbt.domains.usecases;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.mp.KoinPlatformTools;

import sg.com.selsadex.appbt.flagpole.AppPatternMatcherFeatureConfig;
import sg.com.selsadex.appbt.flagpole.PatternMatcher;

import flagpole.FlagKeys;

public final class ExpandUrlComponent implements KoinComponent
{
    public final Object expandUrlUseCase$delegate;
    
    public ExpandUrlComponent() {
        final StringQualifier featureQualifier = QualifierKt.named(FlagKeys.getLowerCaseName(AppPatternMatcherFeatureConfig.ALLOWED_LINK_SOURCES));
        this.expandUrlUseCase$delegate = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new ExpandUrlInjectLambda(this, featureQualifier));
    }
    
    /**
     * The address an opened link leads to: a link to one of the allowed sites as it is, any other
     * (a short link, say) after following its redirects, at most five. Blocks on the network.
     */
    public final String expand(String url) throws IOException {
        String current = url;
        for (int hops = 0; hops < 5; hops++) {
            // A null host, as in a string with no scheme, stops the loop at once and returns the
            // input unchanged.
            String host = Uri.parse(current).getHost();
            PatternMatcher allowedSources = (PatternMatcher) ((Lazy<?>) expandUrlUseCase$delegate).getValue();
            if (host == null || allowedSources.matchesDomain(host)) {
                return current;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
            int code;
            String location;
            try {
                // Redirects are read by hand so that the host of each hop can be checked against
                // the list.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("HEAD");
                code = connection.getResponseCode();
                location = connection.getHeaderField("Location");
            } finally {
                // disconnect runs even when getResponseCode throws, and the IOException then
                // reaches the caller.
                connection.disconnect();
            }
            if (code < 300 || code >= 400 || location == null) {
                return current;
            }
            // A relative Location resolves against the current address, so /b from a page at /a on
            // some host becomes /b on that same host.
            current = new URL(new URL(current), location).toString();
        }
        // Reached only after five redirects, and the fifth target is returned without its host
        // being checked.
        return current;
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
