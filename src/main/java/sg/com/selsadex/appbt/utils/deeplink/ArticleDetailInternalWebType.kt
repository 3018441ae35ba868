package sg.com.selsadex.appbt.utils.deeplink

import android.content.Context
import android.net.UrlQuerySanitizer
import android.util.Base64
import flagpole.getLowerCaseName
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.flagpole.AppPatternMatcherFeatureConfig
import sg.com.selsadex.appbt.flagpole.PatternMatcher
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.appbt.utils.getFileExtension
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.platformdata.models.articles.ArticleInfo
import ads.CallbackDispatcher

/**
 * Router for handling deep link events that should be processed within the app's ArticleDetailScreen.
 *
 * This handler processes URLs that contain article content, checks if they can be loaded internally,
 * and either navigates to the article content screen in the app or opens the URL in an external browser.
 *
 */
class ArticleDetailInternalWebType(
    val activityLauncher: NavigationCallbacks,
    val loginCallback: CallbackDispatcher
) :
    KoinComponent, DeepLinkRouter {

    private val loginManager by inject<LoginManager>()
    private val accessManager by inject<WebViewUtil>()
    private val allowedLinkPatterns: PatternMatcher
            by inject(named(AppPatternMatcherFeatureConfig.ALLOWED_LINK_SOURCES.getLowerCaseName()))

    /**
     * Checks if the given URL is valid. The URL is considered valid if it doesn't have a file extension
     * and can be parsed as a URL.
     * @param urlString The URL string to validate.
     * @return `true` if the URL is valid, `false` otherwise.
     */
    private fun isValidUrl(urlString: String): Boolean {
        // Retrieve the file extension of the URL using a utility function
        val extension = urlString.getFileExtension()

        // Check if the extension is empty, indicating it's likely a valid URL
        return if (extension == "") {
            // A URL with any file extension is rejected before parsing, and only a parse failure
            // is reported as false.
            try {
                // Creating the URL object throws if the URL is malformed
                val url = URL(urlString)
                url.host
                true  // URL is valid (no extension and parseable)
            } catch (e: MalformedURLException) {
                // URL format is invalid (e.g., missing protocol or malformed syntax)
                false
            }
        } else {
            // URL has a file extension, so it's not a valid page URL
            false
        }
    }
    /**
     * Determines whether this router takes the given URL: any valid page URL, which
     * [handleDeepLink] opens in the app when its host matches the allowed link sources and in the
     * browser otherwise.
     *
     * @param url The URL to check for compatibility.
     * @return `true` if the URL is a valid page URL, `false` otherwise.
     */
    override fun canHandle(url: String): Boolean = isValidUrl(url)

    override fun handleDeepLink(context: Context, url: String, from: String): Boolean {
        try {
            if (isValidUrl(url)) {
                val shouldOpenInInternalApp =
                    allowedLinkPatterns.matchesDomain(URL(url).host)

                // Hosts outside the allowed sources still return true, so the URL counts as
                // handled after opening externally.
                if (!shouldOpenInInternalApp) {
                    loginCallback.invoke(from)
                    AppUtils.openExternalUrl(
                        context,
                        loginManager,
                        url,
                        accessManager,
                        cssVersion = ""
                    )
                    return true
                } else {
                    var modifiedUrl = url

                    // strip the query and fragment from the URL
                    try {
                        val uri = URI(url)
                        modifiedUrl = URI(
                            uri.scheme,
                            uri.authority,
                            uri.path,
                            null,
                            null
                        ).toString()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // NO_WRAP gives a single-line id with no trailing newline; two links to the
                    // same page that differ only in query produce the same id.
                    val encodedUrl = Base64.encodeToString(
                        modifiedUrl.toByteArray(Charsets.UTF_8),
                        Base64.NO_WRAP
                    )

                    // Logged-in users always open the article in-app, even when a token parameter
                    // is present.
                    if (loginManager.isLoggedIn()) {
                        activityLauncher.openArticleDetailsWithList(
                            context,
                            encodedUrl,
                            listOf(
                                ArticleInfo(encodedUrl, url)
                            ),
                            from = from,
                        )
                    } else {
                        // getValue returns null when the URL has no "token" parameter; only that
                        // null check decides the route.
                        val querySanitizer =
                            UrlQuerySanitizer(url)
                                .getValue("token")
                        if (querySanitizer != null) {
                            // A logged-out user with a token link is sent to the external browser
                            // after the login callback receives the source.
                            loginCallback.invoke(from)
                            AppUtils.openExternalUrl(
                                context,
                                loginManager,
                                url,
                                accessManager,
                                cssVersion = "",
                            )
                        } else {
                            activityLauncher.openArticleDetailsWithList(
                                context,
                                encodedUrl,
                                listOf(
                                    ArticleInfo(encodedUrl, url)
                                ),
                                from = from,
                            )
                        }
                    }
                    // Both the in-app and the external token path end here as handled.
                    return true // Valid URL
                }
            } else {
                return false // Invalid URL format
            }
        } catch (e: MalformedURLException) {
            return false // Not a valid URL
        }
    }
}
