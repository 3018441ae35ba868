package speech

import com.valtalia.enews.readoutloud.ReadableText

/**
 * The articles of an issue that the read-aloud player goes through, by article id in reading
 * order, and the position ([count]) it is at. [listener] is the screen that shows the playlist; it
 * is dropped when another screen takes over.
 */
class ReadoutPlaylist(
    val issueId: String,
    var count: Int,
    val payload: LinkedHashMap<String, ReadableText>,
    var listener: Any?,
) {
    /** The screen whose articles fill in texts that are not loaded yet. */
    var extra: Any? = listener

    fun getKeyAt(index: Int): String? = payload.keys.elementAtOrNull(index)

    fun indexOfContentId(contentId: String): Int? = payload.keys.indexOf(contentId).takeIf { it >= 0 }
}
