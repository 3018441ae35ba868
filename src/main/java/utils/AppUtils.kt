package utils

import app.content.ContentData

/** What the standard card reads of its content. */
object AppUtils {
    /** Whether the content carries podcast episodes. */
    fun hasEpisodes(data: ContentData): Boolean = !data.podcast.isNullOrEmpty()

    /** The length in minutes of the content's video, else of its audio (0 when neither is set). */
    fun getPlayedDuration(data: ContentData): Long =
        data.bylineData.watchTime.takeIf { it > 0 } ?: data.bylineData.listenTime

    /** The card's headline. */
    fun getHeadline(data: ContentData): String = data.title

    /** The item under page [page] of an endless pager that starts at [startPage] over [itemCount] items. */
    fun floorMod(page: Int, startPage: Int, itemCount: Int): Int = (page - startPage).mod(itemCount)
}
