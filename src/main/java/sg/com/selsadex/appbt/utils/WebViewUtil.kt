/*
 * Opens URLs in a trusted web activity or through the system app chooser. Two values are injected
 * lazily by Koin under feature-config names: a list of substrings whose URLs always go to the
 * chooser, and a pattern matcher that AppUtils reads for custom-tab routing. A regex list in the
 * realtime remote-config cache marks strings that are not URLs. openUrl checks in order for a
 * blank string, a whitelist hit, a blacklist hit and then the scheme, and only the last step
 * launches. An ActivityNotFoundException while launching falls back to the chooser, which shows a
 * toast if nothing can open the URI.
 */
package sg.com.selsadex.appbt.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.core.net.toUri

import com.google.androidbrowserhelper.trusted.TwaLauncher
import com.google.firebase.crashlytics.FirebaseCrashlytics

import flagpole.getLowerCaseName

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import sg.com.selsadex.appbt.flagpole.AppListOfStringFeatureConfig
import sg.com.selsadex.appbt.flagpole.AppPatternMatcherFeatureConfig
import sg.com.selsadex.appbt.flagpole.PatternMatcher

class WebViewUtil(
    private val remoteConfigProvider: RealtimeRemoteConfigProvider
) : KoinComponent {

    /**
     * Only these schemes launch directly; the URI scheme is lowercased before the check.
     */
    private val schemes = listOf(
        "http",
        "https"
    )

    /**
     * Resolved from Koin on first access, not at construction.
     */
    private val whiteListForLaunching: List<String> by inject(named(AppListOfStringFeatureConfig.WHITE_LIST_FOR_LAUNCHING_CHOOSER.getLowerCaseName()))
    /**
     * Public because AppUtils.openExternalUrl tests links against it before calling openUrl.
     */
    val openInCustomTabFlag by inject<PatternMatcher>(named(AppPatternMatcherFeatureConfig.OPEN_IN_CUSTOM_TAB.getLowerCaseName()))

    fun openUrl(context: Context, url: String, addPublicationParams: Boolean) {
        if (url.isBlank()) {
            return
        }

        val uri = url.toUri()
        try {
            // A plain substring test, so a match anywhere, query string included, sends the URL to
            // the chooser.
            if (whiteListForLaunching.any { url.contains(it) }) {
                return openWithChooser(context, uri)
            }

            // Check if it is not a url
            if (isNotAUrl(url)) {
                // A blacklisted string is reported to Crashlytics and nothing is opened.
                return FirebaseCrashlytics.getInstance()
                    .recordException(Exception("It's not a url: $url"))
            }

            if (schemes.contains(uri.scheme?.lowercase())) {
                val intentBuilder = TwaLauncher(context)
                // mobwebview=true is always appended after any existing query. The publication's
                // client-type pair is appended only when addPublicationParams is true.
                val uriBuilder = uri
                    .buildUpon()
                    .appendQueryParameter("mobwebview", "true")
                if (addPublicationParams) {
                    val publication = PublicationDefaults.defaultPublication
                    uriBuilder
                        .appendQueryParameter(
                            publication.clientType,
                            publication.webViewType
                        )
                }
                intentBuilder.launch(uriBuilder.build())
            } else {
                // Let the OS handle it
                if (uri.scheme.isNullOrBlank()) {
                    // No scheme, open it as https

                    val intentBuilder = TwaLauncher(context)
                    // Same parameters as the http/https branch, with https set as the scheme.
                    val uriBuilder = uri
                        .buildUpon()
                        .appendQueryParameter("mobwebview", "true")
                        .scheme("https")

                    if (addPublicationParams) {

                        val publication = PublicationDefaults.defaultPublication
                        uriBuilder
                            .appendQueryParameter(
                                publication.clientType,
                                publication.webViewType
                            )
                    }
                    intentBuilder.launch(uriBuilder.build())
                } else {
                    // Schemes other than http and https are left for other apps to handle through
                    // the chooser.
                    openWithChooser(context, uri)
                }
            }
        } catch (ex: ActivityNotFoundException) {
            openWithChooser(context, uri)
        }
    }

    /**
     * Returns false when the cache entry is missing or is not a list. Otherwise each entry is
     * compiled as a regex on every call and searched anywhere in the URL.
     */
    private fun isNotAUrl(url: String): Boolean {
        return remoteConfigProvider
            .cache["black_list_regex_for_checking_not_an_url"]
            .let { it as? List<String> }
            ?.any { Regex(it).containsMatchIn(url) }
            ?: false
    }

    companion object {
        /**
         * Static so it can be called without an instance; failure to find any handler ends in a
         * long toast naming the URI rather than an exception.
         */
        fun openWithChooser(context: Context, uri: Uri) {
            val intent =
                Intent.createChooser(
                    Intent(Intent.ACTION_VIEW, uri),
                    context.getString(R.string.os_chooser_message)
                )
            try {
                context.startActivity(intent)
            } catch (se: ActivityNotFoundException) {
                Toast
                    .makeText(
                        context,
                        context.getString(R.string.no_appliation_to_open_url, uri.toString()),
                        Toast.LENGTH_LONG
                    )
                    .show()
            }
        }
    }
}
