package app.util5

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import app.content.ContentData
import app.ui.helpers2.getThumbnailUrl
import coil.compose.AsyncImage

/**
 * The summary image of a card the listing cannot place: the card's thumbnail, corners rounded by
 * 10 percent, on light grey while it loads (moved out of AppUtils' companion).
 */
object SummaryImages {
        @Composable
        fun renderSummaryText(
            item : ContentData,
            modifier: Modifier) {

            val imageURL : String

            imageURL = item.getThumbnailUrl()

            val imgModifier
            = modifier.clip(RoundedCornerShape(10)).background(
                Color.LightGray,
                RectangleShape
            )

            AsyncImage(
                imageURL, null,
                imgModifier,
                contentScale = ContentScale.Crop
            )
        }
}
