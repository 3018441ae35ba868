package stories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.content.ContentData
import app.theme.AppTheme
import app.ui.helpers2.getThumbnailUrl
import coil.compose.AsyncImage
import theme.LocalAppColors

/**
 * A story card of the listing, tagged "STORY_CARD": the story's picture over the whole card, a
 * dark overlay, and the title (at most four lines) on it, on a flat card with corners rounded by
 * 10 percent. The ordinary form of the hand-driven AnalyticsUtils.StoryCard and its content
 * (card/compose/StoriesCardLayout), which stay out with that facade.
 */
@Composable
fun StoryCard(cardItem: ContentData, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.testTag("STORY_CARD"),
        shape = RoundedCornerShape(10),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.whiteCardColor),
        elevation = CardDefaults.cardElevation(0.dp)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            AsyncImage(
                model = cardItem.getThumbnailUrl(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().background(Color.LightGray, RectangleShape),
                contentScale = ContentScale.Crop
            )
            Box(modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black))))
            Text(
                text = cardItem.title,
                modifier = Modifier.align(Alignment.BottomStart).testTag("TITLE_" + cardItem.title).padding(8.dp),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = AppTheme.typography.headlineSmall
            )
        }
    }
}
