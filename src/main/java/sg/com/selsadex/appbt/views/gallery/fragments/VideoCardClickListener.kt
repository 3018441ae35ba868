/*
 * Click handler for a gallery video card that picks a player by provider. A Brightcove provider
 * opens the Brightcove player with the video id; any other provider opens the YouTube player with
 * the URL and the id.
 */
package sg.com.selsadex.appbt.views.gallery.fragments

import android.content.Context
import android.view.View
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl
import sg.com.selsadex.platformdata.models.cards.VideoProvider

class VideoCardClickListener(
    private val providerName: String,
    private val viewImpl: GalleryFragmentViewImpl,
    private val context: Context?,
    private val videoId: String,
    private val videoUrl: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val type = VideoProvider.getType(providerName)
        // Resolved at click time. It must be an ActivityLauncherImpl and the context must be
        // non-null, or the cast or the !! throws.
        val navigationCallbacks = viewImpl.lazyService.value
        val context = context
        val videoId = videoId
        if (type == VideoProvider.BRIGHTCOVE) {
            (navigationCallbacks as ActivityLauncherImpl).openBrightCovePlayer(context!!, videoId)
        } else {
            (navigationCallbacks as ActivityLauncherImpl).openYoutubePlayer(context!!, videoUrl, videoId)
        }
    }
}
