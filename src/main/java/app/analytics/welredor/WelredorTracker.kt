/*
 * Keeps one open PageTracker per page name, so tracking a page again closes and replaces its
 * previous tracker.
 */
package app.analytics.welredor

import android.net.Uri
import com.welredor.android.EventProperties
import com.welredor.android.PageTracker
import com.welredor.android.Welredor
import sg.com.selsadex.bigbrother.welredor.WelredorPageTracker.Page

class WelredorTracker: CacheAnalyticsTracker {

    var welredor: Welredor? = null
    val pageTrackers = mutableMapOf<String, PageTracker>()

    fun trackPage(eventProperties: EventProperties, page: Page, title: String, url: String) {
        // Nothing is tracked while welredor is null.
        welredor?.run {
            // The old tracker is closed before the map entry is overwritten, so it does not stay
            // open unreferenced.
            page.name.let { pageName ->
                pageTrackers[pageName]?.close()
                pageTrackers.remove(pageName)
            }

            // Both title and url must be empty to take the first overload; if only one is empty,
            // the empty url still goes through Uri.parse.
            pageTrackers[page.name] =
                if (title.isEmpty() && url.isEmpty()) {
                    // Inside run these calls resolve to Welredor's trackPage, not this method.
                    trackPage(eventProperties)
                } else {
                    trackPage(eventProperties, title, Uri.parse(url))
                }
        }
    }
}
