package utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.compose.compose
import app.content.ContentData
import sg.com.selsadex.appbt.R

/** What the standard card reads of its content. */
object AppUtils {
    /** Whether the content carries podcast episodes. */
    fun hasEpisodes(data: ContentData): Boolean = !data.podcast.isNullOrEmpty()

    /** The length in minutes of the content's video, else of its audio (0 when neither is set). */
    fun getPlayedDuration(data: ContentData): Long =
        data.bylineData.watchTime.takeIf { it > 0 } ?: data.bylineData.listenTime

    /** The card's headline. */
    fun getHeadline(data: ContentData): String = data.title

    /** The item under page [page] of an endless pager that starts at [startPage] over [itemCount] items. */
    @JvmStatic
    fun floorMod(page: Int, startPage: Int, itemCount: Int): Int = (page - startPage).mod(itemCount)

    /**
     * The media kind over a card image: a play mark for a video, a headphone-like podcast mark for
     * audio, nothing for a plain story. The two nulls and the flags are the caller's defaults.
     */
    fun mediaIndicator(data: ContentData, modifier: Modifier, alignment: Any?, tint: Any?, composer: Composer, changed: Int, defaults: Int) {
        val icon = when {
            !data.video.isNullOrEmpty() -> R.drawable.ic_play_24dp
            hasEpisodes(data) -> R.drawable.ic_podcast_play
            else -> return
        }
        composer.compose { Image(painterResource(icon), contentDescription = null, modifier = modifier) }
    }

    /** The media kind over a card image (the thumbnail cards' name for [mediaIndicator]). */
    fun ContentMediaIcon(data: ContentData, modifier: Modifier, tint: Any?, alignment: Any?, composer: Composer, changed: Int, defaults: Int) =
        mediaIndicator(data, modifier, alignment, tint, composer, changed, defaults)

    /** The story's bullet points (one a line), else its description, as the summary lines of a story card. */
    fun getSummaryText(data: ContentData): List<String> =
        data.article?.bulletPoints?.lines()?.map { it.trim() }?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }
            ?: listOfNotNull(data.description.takeIf { it.isNotBlank() })

    /**
     * A screen's top bar: a back button that runs [onBack] and the [title]. The colours and
     * [style] are the theme's where [defaults] marks them unset (bits 2, 3 and 6, as the
     * compiler's $default mask); [checked] and [enabled] are passed by the callers and unused.
     */
    @JvmStatic
    fun ScreenTopBar(
        title: String, modifier: Modifier?, backgroundColor: Long, contentColor: Long, checked: Boolean?, enabled: Boolean,
        style: TextStyle?, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        val background = if (defaults and 4 != 0) MaterialTheme.colorScheme.surface else Color(backgroundColor.toULong())
        val content = if (defaults and 8 != 0) MaterialTheme.colorScheme.onSurface else Color(contentColor.toULong())
        Row((modifier ?: Modifier).fillMaxWidth().background(background).height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = content) }
            Text(title, color = content, style = if (defaults and 64 != 0 || style == null) MaterialTheme.typography.titleLarge else style)
        }
    }
}
