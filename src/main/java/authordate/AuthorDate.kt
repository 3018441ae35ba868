package authordate

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.AuthorData
import app.theme.AppTheme
import java.util.Date
import java.util.TimeZone
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.commonutil.datetime.formatDate

/**
 * The byline row of a card: its authors or the played length of its clip, with the published
 * date, parts joined by " · ".
 */
object AuthorDate {
    /** The published date with the clip's length in minutes (none when 0). */
    @Composable
    fun AuthorDateRow(modifier: Modifier, timestamp: Long, duration: Long) {
        val parts = listOfNotNull(publishedText(timestamp), duration.takeIf { it > 0 }?.let { "$it min" })
        Text(parts.joinToString(" · "), modifier, style = AppTheme.typography.labelSmall)
    }

    /** The authors' names, then the published date. */
    @Composable
    fun AuthorDateRow(modifier: Modifier, authorList: List<AuthorData>, publishedAt: Long) {
        val parts = authorList.map { it.author }.filter { it.isNotBlank() } + listOfNotNull(publishedText(publishedAt))
        Text(parts.joinToString(" · "), modifier, style = AppTheme.typography.labelSmall)
    }

    /** The date of a publish time (ms since the epoch), or null when it is not set. */
    private fun publishedText(timestamp: Long): String? =
        timestamp.takeIf { it > 0 }?.let { Date(it).formatDate(FormatPattern.EPaperMainCover, TimeZone.getDefault()) }
}
