/*
 * Turns a URI received for sharing into a ShareBase result, which it exposes as Compose state.
 * handleSharingUri runs on the IO dispatcher and passes non-http URIs through unchanged. http(s)
 * page URIs go to handleHttpUri, which validates them and rewrites them into a PNG crop URL. That
 * image is downloaded to a cache file and wrapped as SuccessResult. A missing URI, a malformed
 * path or a failed download each become ErrorResult.
 */
package sg.com.selsadex.platform.android.epaper.share

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl.MediaHelper
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.share.downloadimage.DownloadImageToDisk
import sg.com.selsadex.platform.android.epaper.ui.DialogActivity

class DialogViewModel(
    val textStyle: TextStyle?,
    shareHeader: ImmutableMap<Publication, SimpleDateFormat>?,
    shareHeaderLogos: ImmutableMap<Publication, Int>
) : ViewModel() {
    val isLoading: Boolean = false
    val shareHeader: ImmutableMap<Publication, SimpleDateFormat>? = shareHeader
    private val startTime: Long = 0L
    // drawable resource id
    val placeholderResource: Int = 2131231392

    val shareHeaderLogos: ImmutableMap<Publication, Int> = shareHeaderLogos
    private val cache: ImmutableMap<Publication, Int> = persistentMapOf()
    private val brightcoveHelper = MediaHelper(17)
    private val imageDownloader = DownloadImageToDisk()
    private val autoCropFile: File? = null
    private val ioDispatcher = Dispatchers.IO

    /**
     * Starts as ShareDefaults.INSTANCE and is replaced by each handleSharingUri call; only this
     * class can write it.
     */
    var shareResult by mutableStateOf<ShareBase>(ShareDefaults.INSTANCE)
        private set

    fun handleSharingUri(context: DialogActivity, contentUri: Uri?) {
        viewModelScope.launch(ioDispatcher) {
            // Defaults to a fixed file under the app cache dir, and mkdirs creates its sph_epaper
            // folder before the downloader writes there.
            val targetFile = autoCropFile ?: File(context.cacheDir, "sph_epaper/auto_crop_image.png")
            targetFile.parentFile?.mkdirs()
            // A null contentUri yields an ErrorResult built from a different string resource than
            // the http failures use.
            shareResult = contentUri?.let {
                // Non-http uris are shared as they are
                if (it.scheme?.contains("http") != true) {
                    SuccessResult(it)
                } else {
                    // Only IllegalArgumentException from the path checks is caught here; download
                    // failures come back inside the Result instead.
                    try {
                        handleHttpUri(context, it, targetFile)
                    } catch (e: IllegalArgumentException) {
                        ErrorResult(context.getString(2132083333))
                    }
                }
            } ?: ErrorResult(context.getString(2132083398))
        }
    }

    private suspend fun handleHttpUri(
        context: Context,
        contentUri: Uri,
        targetFile: File
    ): ShareBase {
        val pathSegments = contentUri.pathSegments
        // Rejects paths with six or fewer segments, since index 6 is read below.
        if (pathSegments.size <= 6) {
            throw IllegalArgumentException("Incorrect number of paths. Need at least 6.")
        }
        if (pathSegments[4].toIntOrNull() == null) {
            throw IllegalArgumentException("Incorrect Uri format, path at index 4 should be a number.")
        }
        if (!pathSegments[6].contains("+")) {
            throw IllegalArgumentException("Incorrect Uri format, path at index 6 does not contain '+'.")
        }
        if (!pathSegments[6].contains(".html")) {
            throw IllegalArgumentException("Incorrect Uri format, path at index 6 does not contain '.html'.")
        }
        // Increments the number at index 4 and turns the html segment at index 6 into a png name
        val parsedContentUri = pathSegments.mapIndexed { index, segment ->
            when (index) {
                4 -> (segment.toInt() + 1).toString()
                6 -> segment.substringAfter("+", segment).replace(".html", ".png")
                else -> segment
            }
        }.joinToString("/")
        // Scheme and host are kept, while any original query is dropped and replaced by
        // cropFromPage=true.
        val uri = contentUri.buildUpon().apply {
            clearQuery()
            path(parsedContentUri)
            appendQueryParameter("cropFromPage", "true")
        }.build()

        val uriStr = uri.toString()
        val result = imageDownloader.execute(uriStr, targetFile)
        // A failed download, or a successful one with no value, gives the same ErrorResult message
        // as a malformed path.
        return if (result.isFailure) {
            ErrorResult(
                context.getString(2132083333)
            )
        } else {
            result.getOrNull()?.let {
                SuccessResult(it)
            } ?: ErrorResult(
                context.getString(2132083333)
            )
        }
    }
}
