package playerbinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import sg.com.selsadex.appbt.R

/**
 * The video player screen (activity_brightcove_player): the video view and the loading view over
 * it ([slotTwo]), hidden once the video plays.
 */
class BrightcovePlayerBinding(
    private val rootView: View,
    val videoView: BrightcoveExoPlayerVideoView,
    val slotTwo: Overlay,
) : ViewBinding {

    class Overlay(val group: View)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BrightcovePlayerBinding {
            val root = inflater.inflate(R.layout.activity_brightcove_player, null, false)
            return BrightcovePlayerBinding(
                root,
                root.requireViewById(R.id.brightcove_video_view),
                Overlay(root.requireViewById(R.id.brightcove_loading)),
            )
        }
    }
}
