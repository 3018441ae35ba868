package app.ui.helpers

import java.io.File
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListViewModel
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

/**
 * Helper of the download queue: downloadRepo is the repository whose downloads' files count as
 * taken.
 */
class PodcastClickListener {
    var downloadRepo: Any? = null

    /** The podcast listing's view model (PodcastListFragment sets it); its rows' clicks act on it. */
    var viewModel: Any? = null
    val target: Any? get() = viewModel

    /** A tap on the listing row at [position] ([type] is the listing's) plays that row's podcast. */
    fun onPodcastClick(position: Int, type: PodcastType) {
        val listing = viewModel as? PodcastListViewModel ?: return
        (listing.currentPodcasts.getOrNull(position) as? PodcastData)?.let { listing.podcastPlayHandler.setCurrentPodcast(it) }
    }

    companion object {
        /**
         * The file fileName in folderPath with suffix before its extension; when that file exists or
         * is in existingPaths, the next one with "(index)", e.g. a.pdf, a(1).pdf, a(2).pdf.
         */
        @JvmStatic
        fun createUniqueFile(existingPaths: Set<String>, folderPath: String, fileName: String, suffix: String, index: Int): File {
            val extension = if (fileName.contains('.')) "." + fileName.substringAfterLast('.') else ""
            val candidate = File(folderPath, fileName.removeSuffix(extension) + suffix + extension)
            if (candidate.exists() || existingPaths.contains(candidate.absolutePath)) {
                return createUniqueFile(existingPaths, folderPath, fileName, "($index)", index + 1)
            }
            return candidate
        }
    }
}
