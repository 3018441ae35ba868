/*
 * Holds app-wide helpers that read device, app and network facts, download images, route external
 * links, and build subscription URLs, debug text and analytics parameters. Most helpers read the
 * lateinit applicationContext, so it must be assigned before getAppVersion, getDeviceId,
 * getSubscribeUrl, buildDebugInfo or getAnalyticsParams runs, or they throw
 * UninitializedPropertyAccessException. openExternalUrl decides where a link opens. It hands the
 * link to WebViewUtil.openUrl unless the first URL extracted from it has a host inside one of the
 * domains in a string-array resource, in which case it launches the seamless-login web view.
 * buildDebugInfo and getAnalyticsParams both combine getOsName, getDeviceId and getAppVersion, one
 * into text and the other into a map.
 */
package sg.com.selsadex.appbt.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.HashMap

import app.device.DeviceIdProvider
import app.download.state.ShareConstants
import logging.Logger
import storage.StorageProvider

import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.utils.Utils.NetworkType
import sg.com.selsadex.appbt.views.details.seamlesslogin.SeamlessLoginWebViewActivity
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.platformdata.models.network.ArticleData
import sg.com.selsadex.platformdata.models.network.ArticleDetail
import sg.com.selsadex.platformdata.models.network.Keyword

object AppUtils {

    /**
     * Reports the API level rather than the release name, e.g. SDK 33 gives "Android_33".
     */
    fun getOsName(): String {
        val osVersionName = DeviceInfo.osRelease
        return "Android_${Build.VERSION.SDK_INT}"
    }

    /**
     * Returns version.build
     */
    fun getVersionInfo(context: Context): String {
        // Stays empty when the package lookup throws NameNotFoundException, so callers get ""
        // rather than an exception.
        var version = ""
        try {
            // API 33 and later need the PackageInfoFlags overload; older releases take the
            // int-flags overload.
            val pInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            val osVersionName = DeviceInfo.osRelease
            // The result is versionName, a dot, then longVersionCode, e.g. "5.2" and 120 give
            // "5.2.120".
            version = "${pInfo.versionName}.${pInfo.longVersionCode}"
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return version
    }
    fun getAppVersion(): String{
        return getVersionInfo(applicationContext)
    }
   /**
    * Must be set once, before any member that reads it is called.
    */
   lateinit var applicationContext : Context


    /**
     * Opens the connection through both the Firebase Performance and New Relic wrappers, then
     * decodes the response body. Any exception, including a bad URL or failed decode, yields null.
     */
    fun downloadBitmap(urlString: String): Bitmap? {
        var bitmap: Bitmap? = null

        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(urlString)
            urlConnection = FirebasePerfUrlConnection.instrument(
                URLConnectionInstrumentation.openConnection(url.openConnection())
            ) as HttpURLConnection
            urlConnection.doInput = true
            urlConnection.connect()
            val iStream: InputStream = urlConnection.inputStream
            bitmap = BitmapFactoryInstrumentation.decodeStream(iStream)

        } catch (e: Exception) {
            // Generic catch
        } finally {
            // Runs on success and failure alike; the connection is still null when the URL
            // constructor threw, which disconnectSafely accepts.
            AppUtils.disconnectSafely(urlConnection)
        }
        return bitmap
    }

    fun getDeviceId(): String {
        return Settings.Secure.getString(AppUtils.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
    }

    // Helper function to join keywords by comma.
    fun joinKeywords(keywords: List<Keyword>): String {
        // Example: names "Hong Kong" and "Asia" give "hong-kong,asia"; an empty list gives "".
        return keywords.joinToString(",") { keyword ->
            // Convert to lowercase and replace spaces with hyphens
            keyword.name.replace(" ", "-").lowercase()
        }
    }

    /**
     * The checks run in order: the custom-tab pattern first, then URL extraction, then the domain
     * match. Every path that does not reach a known domain falls back to openUrl with publication
     * parameters.
     */
    fun openExternalUrl(
        activityContext: Context,
        loginManager: LoginManager,
        externalUrl: String,
        webViewUtil: WebViewUtil,
        cssVersion: String,
        seamlessLoggedIn: ArticleDetail? = null,
        rawArticle: ArticleData? = null
    ) {
        // A match here skips the seamless-login check entirely.
        if (webViewUtil.openInCustomTabFlag.matchesPattern(externalUrl)) {
            webViewUtil.openUrl(activityContext, externalUrl, true)
            return
        }
        // Only urls on known domains open with seamless login
        val urls = ShareConstants.extractUrls(externalUrl)
        if (urls.isEmpty()) {
            webViewUtil.openUrl(activityContext, externalUrl, true)
            return
        }
        try {
            // Only the first extracted URL decides the domain match; any others are ignored.
            val url = URL(urls[0])
            var matchedDomain = false
            // Stops at the first domain whose host test passes.
            for (safeDomain in activityContext.resources.getStringArray(R.array.stlinkFormats)) {
                if (isHostInDomain(url.host, safeDomain)) {
                    matchedDomain = true
                    break
                }
            }
            if (!matchedDomain) {
                webViewUtil.openUrl(activityContext, externalUrl, true)
                return
            }
        } catch (e: MalformedURLException) {
            Logger.warn(externalUrl)
            FirebaseCrashlytics.getInstance().recordException(e)
            webViewUtil.openUrl(activityContext, externalUrl, true)
            return
        } catch (e: Exception) {
            Logger.warn(externalUrl)
            Logger.error(e, externalUrl)
            webViewUtil.openUrl(activityContext, externalUrl, true)
            return
        }
        // Reached only after a domain match. It passes the current access token along with the
        // optional article objects.
        SeamlessLoginWebViewActivity.launch(
            activityContext,
            externalUrl,
            loginManager.getAccessToken(),
            cssVersion,
            articleDetail = seamlessLoggedIn,
            articleData = rawArticle
        )
    }

    private fun isHostInDomain(host: String, domain: String): Boolean {
        val h = host.lowercase().trimEnd('.')
        val d = domain.trim().lowercase().trimStart('.').trimEnd('.')
        if (d.isEmpty()) return false
        return h == d || h.endsWith(".$d")
    }

    /**
     * Never throws; a disconnect failure is only logged with the connection's URL.
     */
    fun disconnectSafely(connection: HttpURLConnection?) {
        if (connection != null) {
            try {
                connection.disconnect()
            } catch (e: Exception) {
                Logger.error(e, "Failed to safely disconnect from ${connection.getURL()}")
            }
        }
    }


    /**
     * PAYWALL differs from the other types only by utm_source. Every URL then gets "-" plus the
     * device-type value appended, so it ends as utm_content=<type content>-<device value>.
     */
    fun getSubscribeUrl(utmType: UtmType): String {
        var url = when (utmType) {
            UtmType.MENU,
            UtmType.FREE_ARTICLE_TOP,
            UtmType.FREE_SUBS,
            UtmType.FREE_END_OF_ARTICLE,
            UtmType.PAY_END_OF_ARTICLE,
            UtmType.ONBOARD,
            UtmType.MYSPH_LOGIN,
            UtmType.EPAPER -> "https://subscribe.publisher.example/publications-st/?utm_campaign=st_subscription&utm_medium=publisher-publication&utm_source=app-st&utm_content=${utmType.utmContent()}"

            UtmType.PAYWALL -> "https://subscribe.publisher.example/publications-st/?utm_campaign=st_subscription&utm_medium=publisher-publication&utm_source=paywall-app-st&utm_content=${utmType.utmContent()}"
        }

        // Phone or tablet is chosen from the isTablet resource.
        url = if (applicationContext.resources.getBoolean(R.bool.isTablet)) {
            url + "-" + UtmDeviceType.TABLET.utmValue()
        } else {
            url + "-" + UtmDeviceType.PHONE.utmValue()
        }
        return url
    }

    fun buildDebugInfo(loginManager: LoginManager, pushDataManager: DeviceIdProvider, storageProvider: StorageProvider): String {
        // Reads isLargeScreen, not isTablet. Null resources or a false value give "Phone".
        val deviceCode =
            if (applicationContext.resources?.getBoolean(R.bool.isLargeScreen) == true) "Tablet" else "Phone"
        val session = loginManager.session
        val visitorId = if (session.getVisitorId().isEmpty()) "NIL" else session.getVisitorId()
        return StringBuilder().apply {
            // Five blank lines set the block apart from text that comes before it.
            repeat(5) { append("\n") }

            appendLine("-----------------------------------------------------------")
            appendLine(applicationContext.resources.getString(R.string.debug_title))
            appendLine()
            // Maps by enum ordinal, so reordering the user-type enum changes the labels: ordinals
            // 0 and 1 are Subscriber, 2 is Registered, and any other is Anonymous.
            appendLine(
                "User Type: ${
                    when (session.getUserType().ordinal) {
                        0,
                        1 -> "Subscriber"

                        2 -> "Registered"
                        else -> "Anonymous"
                    }
                }"
            )
            appendLine("User ID: ${session.getUsername()}")
            appendLine("Visitor ID: $visitorId")
            appendLine("Device ID: ${getDeviceId()}")
            appendLine("Push ID: ${pushDataManager.getDeviceId()}")
            val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val currentNetwork = cm.activeNetwork
            val caps: NetworkCapabilities? = cm.getNetworkCapabilities(currentNetwork)
            // WiFi wins over cellular. Capabilities with neither give UNKNOWN, and no active
            // network gives null, which prints as "null".
            val networkType = when {
                caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> NetworkType.WIFI
                caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> NetworkType.MOBILE
                caps != null -> NetworkType.UNKNOWN
                else -> null
            }
            appendLine("Network Type: $networkType")
            appendLine("OS Version: ${getOsName()}")
            appendLine("Device Code: $deviceCode")
            appendLine("App Version: ${getAppVersion()}")

            // Shows an empty value when no CSS version has been stored.
            val cssVersion = storageProvider.getString("css_version", "")

            appendLine("CSS Version: $cssVersion")
            appendLine(applicationContext.resources.getString(R.string.debug_title_footer))
            appendLine("-----------------------------------------------------------")
            appendLine("")
        }.toString()
    }

    /**
     * Builds a fresh map on each call.
     */
    fun getAnalyticsParams(): HashMap<String, String> {
        val googleAnalyticValues = HashMap<String, String>()

        val publication = PublicationDefaults.defaultPublication
        val osName = AppUtils.getOsName()
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val versionName = AppUtils.getAppVersion()
        // Despite the name, this holds the OS release and goes under "osversion"; "osname" gets
        // the API-level string.
        val versionCode = DeviceInfo.osRelease

        googleAnalyticValues["servicecode"] = publication.slug
        googleAnalyticValues["deviceid"] = AppUtils.getDeviceId()
        // Manufacturer and model are joined with two spaces.
        googleAnalyticValues["devicename"] = "$manufacturer  $model"
        googleAnalyticValues["osname"] = osName
        googleAnalyticValues["osversion"] = versionCode
        googleAnalyticValues["appname"] = publication.platformName
        googleAnalyticValues["appversion"] = versionName
        if (AppUtils.applicationContext.resources.getBoolean(R.bool.isTablet)) {
            googleAnalyticValues["devicecode"] = "TABLET"
        } else {
            googleAnalyticValues["devicecode"] = "SPHONE"
        }

        return googleAnalyticValues
    }
}
