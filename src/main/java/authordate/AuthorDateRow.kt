package authordate

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.compose.compose
import app.content.AuthorData
import app.handlers.UiHelpers
import app.imgbutton.ImgButtonData
import app.theme.AppTheme
import coil.compose.AsyncImage
import java.util.Date
import java.util.TimeZone
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.commonutil.datetime.formatDate

/**
 * The parts the hand-driven listing cards draw below their title: the byline (authors, date and
 * lengths), the row of action buttons and the card image. The cards reach the same parts through
 * the instances below; each call takes the caller's Composer and its $changed/$default flags.
 */
class AuthorDateRow private constructor() {

    /**
     * The byline: the authors' names, the date of [timestamp] (ms since the epoch; when it is not
     * set, of [publishedTimestamp]) and the read, watch and listen lengths in minutes, joined by
     * " · ". A String [timestamp] is shown as it is. [color] is a Color, or anything else for the
     * theme's text colour.
     */
    fun AuthorDates(
        modifier: Modifier, authors: List<AuthorData>?, publishedTimestamp: Long, lastUpdatedTimestamp: Long,
        timestamp: Any?, readTime: Long, watchTime: Long, listenTime: Long, color: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val date = when (timestamp) {
            is String -> timestamp.takeIf { it.isNotBlank() }
            is Long -> dateText(timestamp.takeIf { it > 0 } ?: publishedTimestamp)
            else -> dateText(publishedTimestamp)
        }
        val lengths = listOf(readTime, watchTime, listenTime).filter { it > 0 }.map { "$it min" }
        val parts = authors.orEmpty().map { it.author }.filter { it.isNotBlank() } + listOfNotNull(date) + lengths
        composer.compose {
            Text(parts.joinToString(" · "), modifier, color = color as? Color ?: Color.Unspecified, style = AppTheme.typography.labelSmall)
        }
    }

    /** The card's action buttons (bookmark, share, download, queue) in one row. */
    fun Actions(buttons: List<ImgButtonData>, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { UiHelpers.IconButtonRow(buttons, modifier) }

    fun ActionRow(buttons: List<ImgButtonData>, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
        Actions(buttons, modifier, composer, changed, defaults)

    fun ActionsRow(buttons: List<ImgButtonData>, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
        Actions(buttons, modifier, composer, changed, defaults)

    fun Render(buttons: List<ImgButtonData>, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
        Actions(buttons, modifier, composer, changed, defaults)

    fun actions(buttons: List<ImgButtonData>, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
        Actions(buttons, modifier, composer, changed, defaults)

    /**
     * The card image loaded from [url], cropped to [modifier]'s bounds. The five nulls are the
     * loader's optional arguments (placeholder, error, fallback...), left at their defaults.
     */
    fun image(
        url: String?, modifier: Modifier, placeholder: Any?, error: Any?, fallback: Any?, onLoading: Any?, onState: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose { AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop) }

    fun ProductImage(
        url: String?, modifier: Modifier, placeholder: Any?, error: Any?, fallback: Any?, onLoading: Any?, onState: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = image(url, modifier, placeholder, error, fallback, onLoading, onState, composer, changed, defaults)

    /** The portrait video's poster in place of its player (off screen): [url] as [image] draws it. */
    fun render(
        url: String?, modifier: Modifier, placeholder: Any?, error: Any?, fallback: Any?, onLoading: Any?, onState: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = image(url, modifier, placeholder, error, fallback, onLoading, onState, composer, changed, defaults)

    private fun dateText(timestamp: Long): String? =
        timestamp.takeIf { it > 0 }?.let { Date(it).formatDate(FormatPattern.EPaperMainCover, TimeZone.getDefault()) }

    companion object {
        @JvmField val AlternateInstance = AuthorDateRow()
        @JvmField val DefaultInstance = AuthorDateRow()
        @JvmField val ThumbnailInstance = AuthorDateRow()
        @JvmField val alternateInstance = AlternateInstance
        @JvmField val defaultInstance = DefaultInstance
        @JvmField val imageLoader = AuthorDateRow()
        @JvmField val actionBar = AuthorDateRow()
    }
}
