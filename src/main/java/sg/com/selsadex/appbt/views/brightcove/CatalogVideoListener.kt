/*
 * Turns catalog lookup results into videoState values for the player screen's observer.
 */
package sg.com.selsadex.appbt.views.brightcove

import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video

class CatalogVideoListener(private val viewModel: BrightCoveViewModel) : VideoListener() {
    override fun onVideo(video: Video?) {
        // A null video leaves videoState unchanged.
        video?.let {
            viewModel.videoState.value = VideoLoadedEvent(video)
        }
    }

    override fun onError(errors: List<CatalogError>) {
        super.onError(errors)
        // An empty error list, or a first error without a message, posts null; otherwise a default
        // component signals the failure.
        viewModel.videoState.value = when (errors.firstOrNull()?.message) {
            null -> null
            else -> BrightCoveDefaultComponent()
        }
    }
}
