package sg.com.selsadex.appbt.views.bnavigation.visualstories

import android.content.Context
import android.content.Intent
import sg.com.selsadex.composescreen.card.model.VideoData

/**
 * Helper utility for launching Visual Stories activity
 */
object VisualStoriesLauncher {

    /**
     * Launch Visual Stories activity
     *
     * @param context Application or activity context
     * @param videoData VideoData for the story
     * @param isReel Whether this is a reel
     */
    fun startVisualStories(
        context: Context,
        videoData: VideoData,
        isReel: Boolean
    ) {
        // The extra keys match the ones VisualStoriesActivityScreen puts in its fragment Bundle,
        // so a rename has to happen in both files.
        val intent = Intent(context, TmVisualStoriesActivity::class.java).apply {
            putExtra("KEY_SELECTED_PORTRAIT_VIDEO", videoData)
            putExtra("KEY_SELECTED_VIDEO_IS_REEL", isReel)
        }
        context.startActivity(intent)
    }

    fun startVisualStoriesWithDefaults(context: Context) {
        // Starts with an empty VideoData and treats the story as not a reel.
        startVisualStories(context, VideoData(), false)
    }
}
