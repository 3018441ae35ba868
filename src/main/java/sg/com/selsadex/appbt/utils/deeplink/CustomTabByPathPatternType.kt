package sg.com.selsadex.appbt.utils.deeplink

import android.content.Context
import flagpole.getLowerCaseName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.flagpole.AppPatternMatcherFeatureConfig
import sg.com.selsadex.appbt.flagpole.PatternMatcher
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * Router for handling deep link events that should be processed by launching a Custom Tab.
 *
 * This router handles URLs that match paths or patterns specified for opening in a Custom Tab. When a
 * supported URL is detected, it opens the URL in a Custom Tab for a seamless browser-like experience.
 */
class CustomTabByPathPatternType(val activityLauncher: NavigationCallbacks) : DeepLinkHandler,
    KoinComponent {
    /**
     * The qualifier is the lowercased config key, so the matcher must be registered under exactly
     * that name.
     */
    private val customTabPatterns: PatternMatcher
            by inject(named(AppPatternMatcherFeatureConfig.OPEN_IN_CUSTOM_TAB.getLowerCaseName()))

    /**
     * Handles the deep link by launching the provided URL in a Custom Tab.
     *
     * @param context The context used to launch the Custom Tab.
     * @param url The URL to be opened in a Custom Tab.
     * @param from Tracking or identification info from the source.
     * @return `true` if the URL was handled successfully, otherwise `false`.
     */
    override fun handleDeepLink(context: Context, url: String, from: String): Boolean {
        // canHandle is checked again, so calling this directly with a non-matching URL returns
        // false without launching anything.
        return if(canHandle(url)) {
            (activityLauncher as ActivityLauncherImpl).openInAppBrowser(context, url)
            true
        }else {
            false
        }
    }

    /**
     * Determines whether the given URL matches one of the predefined patterns for handling in Custom Tabs.
     *
     * @param url The URL to check for compatibility.
     * @return `true` if the URL can be handled in a Custom Tab, `false` otherwise.
     */
    override fun canHandle(url: String): Boolean {
        // The full URL is matched against the patterns, not only its host.
        return customTabPatterns.matchesPattern(url)
    }
}
