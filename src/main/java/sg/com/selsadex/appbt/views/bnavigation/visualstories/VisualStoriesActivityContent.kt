/*
 * Composables for the visual stories screen. One passes the video data to
 * VisualStoriesContentLambda, one fills the screen with a solid ARGB background behind its
 * content, and one hosts the visual stories activity layout inside Compose. That last one delivers
 * the selected video and the reel flag to the layout's fragment through its arguments Bundle.
 */
package sg.com.selsadex.appbt.views.bnavigation.visualstories

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import sg.com.selsadex.appbt.databinding.ActivityVisualStoriesBinding
import sg.com.selsadex.composescreen.card.model.VideoData

/** The visual stories activity's screen: the stories of [data] in the dark theme, on black (VisualStoriesContentLambda). */
@Composable
fun VisualStoriesContent(data: VideoData, isReels: Boolean) {
    VisualStoriesContentLambda(data, isReels, 2).invoke(currentComposer, 0)
}

/** A container filling the screen with the ARGB [color] behind [content]. */
@Composable
fun ScreenContainer(color: Int, content: @Composable () -> Unit) {
    // Color(Int) reads the integer as packed ARGB, so 0xFF000000.toInt() gives opaque black.
    Box(Modifier.fillMaxSize().background(Color(color))) {
        content()
    }
}

@Composable
fun VisualStoriesActivityScreen(
    data: VideoData,
    isReel: Boolean,
    modifier: Modifier = Modifier
) {
    // A new Bundle is built on every recomposition, under the two keys the hosted fragment
    // receives.
    val bundle = Bundle().apply {
        putParcelable("KEY_SELECTED_PORTRAIT_VIDEO", data)
        putBoolean("KEY_SELECTED_VIDEO_IS_REEL", isReel)
    }

    // The factory inflates the layout once. The update block runs again after recompositions and
    // replaces the arguments of the fragment found in fragmentContainer with the current bundle.
    AndroidView(
        factory = { context -> ActivityVisualStoriesBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false).root },
        update = { root -> ActivityVisualStoriesBinding.bind(root).fragmentContainer.getFragment<Fragment>().arguments = bundle }
    )
}
