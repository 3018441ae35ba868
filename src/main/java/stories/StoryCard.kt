package stories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.analytics2.AnalyticsUtils
import app.content.ContentData

/** The listing's call form of [AnalyticsUtils.StoryCard] (a hand-driven body). */
@Composable
fun StoryCard(cardItem: ContentData, modifier: Modifier = Modifier) =
    AnalyticsUtils.StoryCard(cardItem, modifier, currentComposer, 0)
