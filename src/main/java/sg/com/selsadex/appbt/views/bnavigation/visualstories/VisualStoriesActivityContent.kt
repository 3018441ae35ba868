package sg.com.selsadex.appbt.views.bnavigation.visualstories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import sg.com.selsadex.composescreen.card.model.VideoData

/** The visual stories activity's screen: the stories of [data] in the dark theme, on black. */
@Composable
fun VisualStoriesContent(data: VideoData, isReels: Boolean) {
    AppTheme.Theme(true, false) {
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            VisualStoriesActivityScreen(data, isReels)
        }
    }
}
