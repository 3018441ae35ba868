/*
 * Extension helpers that read a ContentData's podcast, video and article lists and return flags,
 * durations and image strings, falling back to false, zero or an empty string when a list is
 * missing. A mapper copies podcast fields into PodcastData2. Small utilities make unmodifiable
 * collection copies, pack two floats into one long and test whether the screen is at least 720 dp
 * wide.
 */
package app.ui.helpers2

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import app.content.ContentData
import app.content.PodcastData2
import sg.com.selsadex.platformdata.models.cards.PodcastData
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

// ================ UTILITY FUNCTIONS ================

fun ContentData.isFirstSegmentLive(): Boolean = if (hasSegments()) podcast?.first()?.isPlaying ?: false else false

/**
 * Each first-segment check reads one flag of the podcast list's first entry. The hasSegments guard
 * turns a null or empty list into false instead of letting first() throw.
 */
fun ContentData.isFirstSegmentPaid(): Boolean = if (hasSegments()) podcast?.first()?.isDownloaded ?: false else false

fun ContentData.isFirstSegmentDownloaded(): Boolean = if (hasSegments()) podcast?.first()?.isQueued ?: false else false

fun ContentData.hasSegments(): Boolean = !podcast.isNullOrEmpty()

fun ContentData.hasEpisodes(): Boolean = !video.isNullOrEmpty()

/**
 * Reads downloadProgress of the first podcast entry, or 0 when there is none.
 */
fun ContentData.getStartOffset(): Int = if (hasSegments()) podcast?.first()?.downloadProgress ?: 0 else 0

/**
 * Both durations read bylineData but depend on different lists: watchTime needs a non-empty video
 * list, and listenTime a non-empty podcast list.
 */
fun ContentData.getTotalDuration(): Long = if (hasEpisodes()) bylineData.watchTime else 0

fun ContentData.getPlayedDuration(): Long = if (hasSegments()) bylineData.listenTime else 0

fun ContentData.getDisplayTitle(): String {
    val headline = getHeadline()
    val posterImg = video?.firstOrNull()?.posterImg
    // A null or empty posterImg on the first video falls back to getHeadline, which may itself be
    // empty.
    return if (!posterImg.isNullOrEmpty()) posterImg else headline
}

fun ContentData.getHeadline(): String {
    // A null at any step moves on to the next source, but an empty string stops the chain and is
    // returned.
    return article?.images?.firstOrNull()?.thumbnail
        ?: article?.videos?.firstOrNull()?.thumbnailImg
        ?: podcast?.firstOrNull()?.imageUrl
        ?: video?.firstOrNull()?.thumbnailImg
        ?: ""
}

fun ContentData.getThumbnailUrl(): String {
    // This chain has the same shape, so an empty medium is returned as it is rather than falling
    // through to url.
    return article?.images?.firstOrNull()?.medium
        ?: article?.images?.firstOrNull()?.url
        ?: article?.videos?.firstOrNull()?.posterImg
        ?: podcast?.firstOrNull()?.imageUrl
        ?: video?.firstOrNull()?.posterImg
        ?: ""
}

// Mapper function
fun PodcastData.toPodcastCard(): PodcastData2 {
    return PodcastData2(
        clipId = podcastId,
        header = header,
        title = title,
        description = description,
        isQueued = isQueued,
        isDownloaded = isDownloaded,
        isPlaying = isPlaying
    )
}

// Collection extensions
fun <E> ArrayList<E>.toUnmodifiableList(): List<E> {
    val list = this
    return when (list.size) {
        0 -> emptyList()
        // A list of two or more is copied before wrapping, so later changes to the source do not
        // show in the result.
        1 -> Collections.singletonList(list[list.lastIndex])
        else -> Collections.unmodifiableList(ArrayList(list))
    }
}

fun <K, V> Map<K, V>.toUnmodifiableMap(): Map<K, V> {
    return when (size) {
        0 -> emptyMap()
        1 -> Collections.singletonMap(entries.first().key, entries.first().value)
        else -> Collections.unmodifiableMap(LinkedHashMap(this))
    }
}

// Packs the raw bits of both floats into one long: first value in the high half, second in the low half
public fun packFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toLong()
    val v2 = val2.toRawBits().toLong()
    // The mask drops v2's sign extension. packFloats(1f, -1f) keeps 0x3F800000 in the high half
    // and 0xBF800000 in the low half; without the mask, the negative low value would set every
    // high bit.
    return (v1 shl 32) or (v2 and 0xFFFFFFFFL)
}

fun isTablet(context: Context?): Boolean {
    val displayMetrics = DisplayMetrics()
    val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)

    val widthPixels = displayMetrics.widthPixels
    // Width in dp is pixels divided by density. 1440 px at density 2 gives 720 dp and counts as a
    // tablet, while 1080 px at density 2 gives 540 dp and does not.
    val widthDp = widthPixels / displayMetrics.density
    return widthDp >= 720
}
