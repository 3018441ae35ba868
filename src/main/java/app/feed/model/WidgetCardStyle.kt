/*
 * Pairs a BackgroundImageUrl with a Compose Size, compared by value.
 */
package app.feed.model

import sg.com.selsadex.platformdata.models.network.BackgroundImageUrl
import androidx.compose.ui.geometry.Size

data class WidgetCardStyle(
    val backgroundUrl: BackgroundImageUrl,
    val size: Size,
)
