package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.content.ContentData
import coil.compose.AsyncImage

/**
 * The picture of a story card: its article's first image, else its video's thumbnail, else its
 * podcast's image (16:9, cropped); corners are rounded when [bindingCornerRadius] is set.
 */
@Composable
fun StoriesCardImage(data: ContentData, bindingCornerRadius: Boolean) {
    val url = data.article?.images?.firstOrNull()?.url
        ?: data.video?.firstOrNull()?.thumbnailImg
        ?: data.podcast?.firstOrNull()?.imageUrl
    val modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
    AsyncImage(
        model = url,
        contentDescription = data.title,
        modifier = if (bindingCornerRadius) modifier.clip(RoundedCornerShape(8.dp)) else modifier,
        contentScale = ContentScale.Crop
    )
}
