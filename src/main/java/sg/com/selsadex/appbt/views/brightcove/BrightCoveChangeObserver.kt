/*
 * Reacts to LiveData changes on the player screen, picking its branch by the mode fixed at
 * construction. In mode 0 a request state loads the video whose id came in the launching intent,
 * and the result later comes back through the view model's video state. In any other mode a loaded
 * video pauses a playing podcast, replaces the player's content and starts playing, while a
 * default component shows a short message if the network is down.
 */
package sg.com.selsadex.appbt.views.brightcove

import android.widget.Toast
import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.data.interceptors.BaseInterceptor
import sg.com.selsadex.appbt.data.interceptors.RequestInterceptor
import sg.com.selsadex.appbt.data.interceptors.ResponseInterceptor
import sg.com.selsadex.appbt.utils.isNetworkAvailable
import sg.com.selsadex.appbt.views.podcast.PodcastPlayingState

/**
 * Observer for the player screen; [mode] 0 handles interceptor state updates,
 * any other value handles the result of loading a video.
 */
class BrightCoveChangeObserver(
    private val activity: BrightCovePlayerActivity,
    private val mode: Int
) : Observer<Any?> {
    override fun onChanged(arg: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if a mode-0 observer receives anything that is not a
                // BaseInterceptor, and a null argument fails here too.
                val state = arg as BaseInterceptor
                when (state) {
                    is RequestInterceptor -> {
                        val videoId = activity.intent.getStringExtra("videoId")
                        // Without a videoId extra, nothing is loaded.
                        if (videoId != null) {
                            activity.viewModel.loadVideo(videoId)
                        }
                    }
                    is ResponseInterceptor -> Unit
                }
            }

            else -> {
                val component = arg as BrightCoveBaseComponent
                when (component) {
                    is VideoLoadedEvent -> {
                        val viewModel = activity.viewModel
                        // Stop a running podcast before the video starts
                        if (viewModel.podcastPlayer.uiState is PodcastPlayingState) {
                            viewModel.podcastPlayer.pause()
                        }
                        val video = component.video
                        // binding must be set on the playback state before a video arrives, or the
                        // !! throws.
                        val videoView = activity.playbackState.binding!!.videoView
                        // Clearing first removes any earlier video, so start plays the one just
                        // added.
                        videoView.clear()
                        videoView.add(video)
                        videoView.start()
                    }

                    is BrightCoveDefaultComponent -> {
                        // Catalog errors that carry a message arrive as this component, and the
                        // toast only appears when the device is offline.
                        if (!activity.isNetworkAvailable()) {
                            Toast.makeText(activity, activity.getString(2132083423), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
