package app.ui.helpers2

import app.content.ContentData

/**
 * A state of the e-paper share preview: nothing yet, an image to preview, or a copied link.
 */
abstract class AppUtilsKt {
    /** What the hand-driven cards read of their content. */
    companion object {
        /** The card image: the thumbnail of the story, its video or its podcast. */
        @JvmStatic
        fun imageUrl(data: ContentData): String = data.getThumbnailUrl()

        @JvmStatic
        fun getDisplayTitle(data: ContentData): String = data.getDisplayTitle()

        /** The played length in minutes of the card's video, else of its audio (0 when neither). */
        @JvmStatic
        fun duration(data: ContentData): Long = utils.AppUtils.getPlayedDuration(data)

        @JvmStatic
        fun hasDuration(data: ContentData): Boolean = duration(data) > 0

        /** A podcast card whose first episode is not downloaded yet. */
        @JvmStatic
        fun canDownloadPodcast(data: ContentData): Boolean = data.podcast?.firstOrNull()?.let { !it.isDownloaded } ?: false

        /** A podcast card whose first episode is not in the queue yet. */
        @JvmStatic
        fun canAddToQueue(data: ContentData): Boolean = data.podcast?.firstOrNull()?.let { !it.isQueued } ?: false
    }
}
