package ads

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.ContentData

/**
 * The home feed's ads entry: a box over [modifier] that draws the entry through [content] (the
 * listing passes its card renderer).
 */
@Composable
fun AdsCard(
    adContent: ContentData,
    modifier: Modifier = Modifier,
    content: @Composable (ContentData) -> Unit
) {
    Box(modifier = modifier) {
        content(adContent)
    }
}
