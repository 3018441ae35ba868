/*
 * Gathers stateless helpers in the companion of an abstract class: article and link navigation,
 * screen-orientation locking, WebView tracking setup, zip extraction, issue auto-delete checks,
 * JSON list merging and ASCII-only string tweaks. The font-size helpers share one file,
 * fontsizes.css: updateFontSize clamps a percentage and writes it into a CSS rule, and
 * loadFontSize reads that file back through parseFontSize, falling back to 100. Some navigation
 * helpers cast their NavigationCallbacks argument to ActivityLauncherImpl, so a caller passing any
 * other implementation gets a ClassCastException.
 */
package app.util5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.Surface
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.article.IssueDataState
import app.storage.FileStorage
import com.valtalia.enews.model.IssueDownloadState
import com.valtalia.enews.settings.CCISettingsManager
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import launcher.WebViewLauncher
import navigation.ArticleNavigator
import org.json.JSONArray
import org.json.JSONObject
import sg.com.selsadex.android.card.utils.LinkTrackingWebViewClient
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.details.ArticleDetailsActivity
import sg.com.selsadex.platform.android.panoptes.PanoptesHandle
import sg.com.selsadex.platformdata.models.articles.ArticleInfo
import sg.com.selsadex.platformdata.models.articles.ArticleInfoBundle
import webview.LinkClickBridge
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.HashSet
import java.util.regex.Pattern
import java.util.zip.ZipInputStream

abstract class AppUtils {

    /**
     * Left to concrete subclasses; every other member sits in the companion and needs no instance.
     */
    abstract fun loadContent(s: String)
    companion object {
        /** The SHA-1 of [key] as lowercase hex (the stable key of a paragraph's share id). */
        fun hashKey(key: String): String =
            java.security.MessageDigest.getInstance("SHA-1").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }

        /**
         * Runs [track] for a player event only when the player's figures are usable: a known
         * (positive) duration and a position within it. A live or still-loading player reports
         * none, and its pause or completion is not tracked.
         */
        @JvmStatic
        fun applyPlaybackGuardrails(event: com.brightcove.player.event.Event, duration: kotlin.time.Duration, position: kotlin.time.Duration, track: () -> Unit) {
            // For example, a 60 s duration with a 61 s position, or a zero duration, skips the
            // call.
            if (duration.isPositive() && !position.isNegative() && position <= duration) track()
        }



        fun isIssueDueForRemoval(issueDataState: IssueDataState): Boolean {
            // Due only when auto-delete is on with a non-zero day limit, the issue is not
            // mid-download, has a recorded download time and is not locked. Days are whole 24-hour
            // periods rounded down, so an issue downloaded 3 days and 5 hours ago counts as 3 and
            // is due when the limit is 3.
            return CCISettingsManager.getSettings().autoDeleteEnabled && CCISettingsManager.getSettings().autoDeleteDays != 0 && issueDataState.downloadState !== IssueDownloadState.DOWNLOADING && issueDataState.timeWhenDownloaded != 0L && !issueDataState.lockedFromAutoDelete && (System.currentTimeMillis() - issueDataState.timeWhenDownloaded) / 86400000L >= CCISettingsManager.getSettings().autoDeleteDays.toLong()
        }

        fun isUpperCaseLetterAt(index: Int, text: String): Boolean {
            val ch = text[index]
            // '[' is the character right after 'Z', so only ASCII A–Z count. An index outside the
            // string throws.
            return 'A' <= ch && ch < '['
        }


        fun openArticleDetailsWithList(activity : NavigationCallbacks, context: Context, selectedId: String, articleInfoList: List<ArticleInfo>, from: String, str3: String? = null, num: Int? = null, str4: String? = null) {

            var list1 = articleInfoList

            // Touches the lazily created cache before navigating
            (activity as ActivityLauncherImpl).mediaCache

            // Lists of 100 or more are cut to a 100-item window that holds the selected article
            // where possible. With 300 items and the selection at 150, the window is 100..199. At
            // 280 the span 230..299 has 70 items, so its start moves back 30 to 200. At 10 it
            // starts at 0.
            if (articleInfoList.size >= 100) {

                val trackedArticleList = articleInfoList

                var articleIndex = trackedArticleList.indexOfFirst { it.id == selectedId }
                if (articleIndex == -1) {

                    // An id not in the list falls back to the first 100 items.
                    list1 = articleInfoList.take(100)

                } else {
                    var range =  articleIndex - 50
                    val trackedArticleRangeStart = if (range < 0) 0 else range
                    range =  articleIndex + 50
                    val lastIndex = articleInfoList.size - 1
                    if (range > lastIndex) {
                        range = lastIndex
                    }
                    // Number of items in the clamped span of up to 50 on each side of the
                    // selection.
                    val range1 = range - trackedArticleRangeStart + 1
                    if (range1 < 100) {
                        val min = trackedArticleRangeStart - (100 - range1)
                         articleIndex = if (min >= 0) min else 0

                    } else {
                        articleIndex = trackedArticleRangeStart
                    }
                    // Safe for sizes of at least 100: the start never exceeds size minus 100 in
                    // the traced cases.
                    list1 = articleInfoList.subList(articleIndex, articleIndex + 100)
                }
            }

            ArticleNavigator.openArticleDetails(
                context,
                ArticleInfoBundle(selectedId, list1, from, str3, num, null, str4)
            )
        }

        fun startArticleDetailsActivity(activity : NavigationCallbacks, context: Context, str: String, list: List<ArticleInfo>) {

            val intent = Intent(context, ArticleDetailsActivity::class.java)
            // Unlike openArticleDetailsWithList, the whole list is passed untrimmed and the origin
            // is left empty.
            intent.putExtra("KEY_ARTICLE_INFO_BUNDLE", ArticleInfoBundle(str, list, ""))
            // Needed so a non-Activity context can start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)

        }

        fun openUrlInBrowser(activity : NavigationCallbacks, context: Context, str: String, str2: String = "", str3: String = "") {


            val launcher = activity as ActivityLauncherImpl

            // ACTION_VIEW lets the system choose which installed app opens the URL.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(str))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)

        }

        fun openWebView(activity : NavigationCallbacks, context: Context, url: String, str2: String? = null) {

            // Hands the URL and optional second value to WebViewLauncher, passing null as its last
            // argument.
            WebViewLauncher.open(context, url, str2, null)
        }

        fun syncOrientationWithRotation(activity : Activity) {

            val orientation = activity.resources.configuration.orientation

            // "window" is the value of Context.WINDOW_SERVICE.
            val rotation = (activity.getSystemService("window") as WindowManager).defaultDisplay.rotation

            // Rotations 180 and 270 map to reverse orientations; 0 and 90 map to normal ones. For
            // example, a landscape configuration at rotation 270 becomes
            // SCREEN_ORIENTATION_REVERSE_LANDSCAPE. An undefined orientation leaves the request
            // unchanged.
            if (rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_90) {

                if (rotation != Surface.ROTATION_180 && rotation != Surface.ROTATION_270) {

                    return
                }
                if (orientation != Configuration.ORIENTATION_PORTRAIT) {

                    if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

                        return
                    }

                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE

                    return
                }
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT

                return
            }
            // Rotation is 0 or 90 here, so the current orientation is locked in its normal
            // direction.
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {

                if (orientation != Configuration.ORIENTATION_LANDSCAPE)

                    return

                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE



                return
            }

            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }



        fun String.toLowerCaseAscii(): String {

            val sb = StringBuilder(this.length)
            val length = this.length

            for (i in 0 until length) {
                var charAt = this[i]
                // Only ASCII A–Z are lowered; other letters, such as 'É', pass through unchanged,
                // unlike String.lowercase().
                if ('A' <= charAt && charAt < '[') {
                    charAt = Character.toLowerCase(charAt)
                }
                sb.append(charAt)
            }
            return sb.toString()
        }
        fun setupPanoptesWebView(webView: WebView, webViewClient: LinkTrackingWebViewClient, panoptes: PanoptesHandle, metadata: Map<*, *>) {

            val grid: WebSettings = webView.getSettings()

            // The bridge below and page scripts need JavaScript, and DOM storage is enabled for
            // pages that rely on it.
            grid.javaScriptEnabled = true
            grid.domStorageEnabled = true

            // Page scripts reach the bridge as window.PanoptesBridge, and link clicks are routed
            // to the given client.
            webView.addJavascriptInterface(LinkClickBridge(webViewClient), "PanoptesBridge")
            webViewClient.tracker = panoptes
            // The cast is unchecked because of generic erasure, so non-String entries fail only
            // when they are read. Tracker and payload are set before the client is attached.
            webViewClient.payload = metadata as Map<String, String>
            webView.setWebViewClient(webViewClient)
        }

        fun unzipFile(file: String, destination: String) {

            val destinationDir = File(destination)
            // The destination folder is created first so that entry paths under it can be written.
            if (!destinationDir.exists()) {
                destinationDir.mkdirs()
            }

            val bufferedInputStream = BufferedInputStream(FileInputStream(file))

            val zipInputStream = ZipInputStream(bufferedInputStream)
            try {
            while (true) {

                val nextEntry = zipInputStream.nextEntry

                if (nextEntry == null) {

                    // A null entry means the archive has no more entries. The stream is also
                    // closed by the finally block on every other path.
                    zipInputStream.close()

                    return
                }

                // The path is joined from the destination and the entry name as stored in the
                // archive.
                val s = destination + File.separator + nextEntry.name

                // Entries that resolve outside the destination folder are skipped
                if (File(s).normalize().startsWith(File(destination))) {


                    if (nextEntry.isDirectory) {
                        val entryDir = File(s)

                        if (!entryDir.exists()) {
                            entryDir.mkdirs()
                        }
                    } else {


                        // Each file entry is copied in 4096-byte chunks; read returns -1 at the
                        // end of the current entry, not of the archive.
                        val fileOutputStream = FileOutputStream(s)
                        try {

                        val bArr = ByteArray(4096)

                        while (true) {

                            val read = zipInputStream.read(bArr)

                            if (read != -1) {

                                fileOutputStream.write(bArr, 0, read)

                            } else {
                                fileOutputStream.close()
                                break
                            }
                        }
                        } finally {
                            fileOutputStream.close()
                        }
                    }
                }

                // Moves the stream past what remains of this entry so that nextEntry starts at the
                // following one.
                zipInputStream.closeEntry()
            }
            } finally {
                zipInputStream.close()
            }
        }

        fun updateFontSize(newSize: Int) {
            var newSize = newSize
            val initialMaxSize = 200
            // Impose minimum font size
            val minimumSize = 30
            // Clamped to 30–200 percent: 250 becomes 200 and 10 becomes 30.
            newSize = Math.max(minimumSize, Math.min(initialMaxSize, newSize))
            Log.i("FontSizeHandler", "Updating font size: '$newSize'")
            // For 120 this writes a rule whose adjust value reads 120%, the form that
            // parseFontSize matches.
            val outputText: String = "html {\n    -webkit-text-size-adjust:$newSize%;\n}"
            val bytes : ByteArray = outputText.toByteArray()

            com.bumptech.glide.AppHelpers.writeBytesToFile(bytes.size, FileStorage.getInstance().getPath("fontsizes.css"), bytes)
        }



        fun packTwoFloats(first: Float, second: Float): Long {
            // The first float's raw bits form the high 32 bits and the second's the low 32 bits.
            val intBits: Long = java.lang.Float.floatToRawIntBits(first).toLong()
            val intBits2 = java.lang.Float.floatToRawIntBits(second).toLong()
            // Without the mask, sign extension would fill the high half for any float whose bit
            // pattern is a negative Int, such as -1.0f.
            val intBits3 = 0xffffffffL and intBits2
            return (intBits shl 32) or intBits3
        }


        fun mergeServiceLists(serviceListA: String, serviceListB: String): String {
            // Identical inputs are returned unparsed, so even an invalid string is echoed back
            // unchanged.
            if(serviceListA == serviceListB) {
                return serviceListA
            }
            val serviceSet = HashSet<String>()
            if(!android.text.TextUtils.isEmpty(serviceListA)) {
                // Each non-empty input must be a JSON object with a "services" array, or org.json
                // throws JSONException.
                val jsonObject = JSONObject(serviceListA)
                val services = jsonObject.getJSONArray("services")
                for (i in 0 until services.length()) {
                    serviceSet.add(services.getString(i))
                }
            }
            if(!android.text.TextUtils.isEmpty(serviceListB)) {
                val jsonObject = JSONObject(serviceListB)
                val services = jsonObject.getJSONArray("services")
                for (i in 0 until services.length()) {
                    serviceSet.add(services.getString(i))
                }
            }
            // Both inputs empty or both arrays empty gives "".
            if(serviceSet.isEmpty()) {
                return ""
            }
            val finalJSONObject = JSONObject()
            val finalJSONArray = JSONArray()
            // The union comes out in HashSet order, which is unspecified. For example, ["a","b"]
            // and ["b","c"] give the three ids a, b and c in any order.
            for(serviceID in serviceSet) {
                finalJSONArray.put(serviceID)
            }
            finalJSONObject.put("services", finalJSONArray)
            return JSONObjectInstrumentation.toString(finalJSONObject)
        }

        fun readParcelableValue(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            val parcelable: Any?
            if (parcel.readInt() != 0) {
                parcelable = creator.createFromParcel(parcel)
            }
            else {
                parcelable = null
            }
            return parcelable
        }


        fun String.capitalizeFirst(): String {
            val str = this
            return when {
                str.isEmpty() -> str
                // Only a lowercase ASCII first letter gets capitalized
                !('a' <= str[0] && str[0] < '{') -> str
                else -> {
                    val firstChar = Character.toUpperCase(str[0])
                    val remainingString = str.substring(1)
                    "$firstChar$remainingString"
                }
            }
        }

        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {

            // With size 4: (1, 1) passes, (3, 1) throws IllegalArgumentException, and (2, 5) or
            // (-1, 2) throw IndexOutOfBoundsException.
            if (fromIndex >= 0 && toIndex <= size) {

                if (fromIndex > toIndex)
                    throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")

                else return

            } else throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }




        /**
         * To determine the font size, we look at the current CSS being used to specify the scaling for font
         * */
        @JvmStatic
        @Synchronized
        fun loadFontSize(): Int {
            // The lock is the companion object, so concurrent loads run one at a time.
            return parseFontSize(com.bumptech.glide.AppHelpers.readFileAsString(FileStorage.getInstance().getFile("fontsizes.css")))
        }

        fun  equalsInt(newArticles: Int, nextArticles: Int): Boolean =
             newArticles == nextArticles

        fun  equalsIntValue(newArticles: Int, subCount: Int): Boolean = newArticles == subCount


        fun parseFontSize(text: String): Int {

            // Newlines are removed because '.' does not match them by default, and matches() needs
            // the whole text to fit the pattern.
            val groupBy = Pattern.compile(".*adjust:([\\d]+)%;.*").matcher(text.replace("\n",""))

            if (groupBy.matches()) {
                try {

                    // Only digits are captured, so a sign cannot appear. A value too large for
                    // Int, such as 99999999999, throws here and falls through to the default.
                    return groupBy.group(1).toInt()

                } catch (e: NumberFormatException) {
                    Log.e("FontSizeHandler", "Could not parse current font size from '$text'")
                }
            } else {
                Log.e("FontSizeHandler", "Could not parse current font size from '$text'")
            }

            // 100 percent, the unscaled size, is used when the file cannot be parsed.
            return 100

        }








        /**
         * Maps a section code to its online id; unknown codes give an empty string
         * */
        fun mapSectionToOnlineId(sectionName : String) : String {

            // Matching ignores case, so "ST" gives "st_online".
            return when(sectionName.lowercase()) {
                "tm" -> "tm_online"
                "st" -> "st_online"
                "bt" -> "bts"
                "bh" -> "bh_online"
                "radio" -> "awedio_online"
                else -> ""
            }
        }

        fun buildRandomStringTag(sectionName : String) : String {

            val language : String  = when (sectionName.lowercase()) {
                "tm" -> "ta"
                "st" -> "en"
                "bt" -> "en"
                "bh" -> "ms"
                "radio" -> "en"

                else -> ""
            }
            // For example, "BH" gives "|ms|random-string", and an unknown section gives
            // "||random-string".
            return "|$language|random-string"
        }

    }

}
