package sg.com.selsadex.appbt.utils.deeplink

import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.views.bnavigation.account.aboutapp.AboutAppActivity

/**
 * Router for handling deep link events for the app's About Us page.
 *
 * This router accepts URLs that contain the pattern "/about-us" and opens the app's About screen
 * (AboutAppActivity) for them.
 *
 */
class AboutUsDeepLinkType : DeepLinkHandler,
    KoinComponent {

    /**
     * Handles the deep link URL by checking if it can be handled (matching the deep link pattern).
     *
     * @param context The context in which the deep link is handled.
     * @param url The URL of the deep link to be handled.
     * @param from A tracking identifier from which this deep link was triggered.
     * @return `true` if the URL matches the pattern (the About screen opened), `false` otherwise.
     */
    override fun handleDeepLink(context: Context, url: String, from: String): Boolean {
        if (!canHandle(url)) return false
        context.startActivity(Intent(context, AboutAppActivity::class.java))
        return true
    }

    /**
     * Determines whether this router can handle the given URL based on whether the URL contains the
     * pattern "/about-us".
     *
     * @param url The URL to check for the presence of the "/about-us" pattern.
     * @return `true` if the URL contains the "/about-us" pattern, `false` otherwise.
     */
    override fun canHandle(url: String): Boolean {
        // Case-sensitive substring test over the whole URL, so "/about-us" inside a query,
        // fragment or longer segment such as "/about-us-team" also matches.
        return url.contains("/about-us")
    }
}
