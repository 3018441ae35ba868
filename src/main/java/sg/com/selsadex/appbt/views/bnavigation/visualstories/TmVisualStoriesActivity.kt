/*
 * Full-screen activity that shows visual stories for a video handed over in its intent, together
 * with a flag for whether that video is a reel.
 */
package sg.com.selsadex.appbt.views.bnavigation.visualstories

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.composescreen.card.model.VideoData

class TmVisualStoriesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed lookup is used, and on either path a missing intent or extra
        // yields an empty VideoData.
        val args = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)  intent?.getParcelableExtra<VideoData>("KEY_SELECTED_PORTRAIT_VIDEO") ?: VideoData()
        else intent?.getParcelableExtra("KEY_SELECTED_PORTRAIT_VIDEO", VideoData::class.java) ?: VideoData()
        val isReels = intent.getBooleanExtra("KEY_SELECTED_VIDEO_IS_REEL", false)
        setContent {
            VisualStoriesContent(args, isReels)
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
