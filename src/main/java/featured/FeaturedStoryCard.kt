package featured

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.ContentData
import sg.com.selsadex.composescreen.card.compose.StandardCard

/**
 * The home feed's featured entry, drawn as a standard card; its four tap areas hand the entry to
 * the four actions in order.
 */
@Composable
fun FeaturedStoryCard(
    cardItem: ContentData,
    modifier: Modifier = Modifier,
    onDataLabelClick: (ContentData) -> Unit,
    onImageClick: (ContentData) -> Unit,
    onCommentClick: (ContentData) -> Unit,
    onShareClick: (ContentData) -> Unit
) {
    StandardCard(cardItem, modifier, onDataLabelClick, onImageClick, onCommentClick, onShareClick)
}
