package sg.com.selsadex.composescreen.card.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.content.ContentData
import authordate.AuthorDateRow

/** The meta line of the standard card's footer: its authors and published date. */
object CardMeta {
    fun show(data: ContentData, modifier: Modifier, composer: Composer, changed: Int) =
        AuthorDateRow.DefaultInstance.AuthorDates(modifier, data.bylineData.authors, data.bylineData.publishedTimestamp, 0L,
            null, 0L, 0L, 0L, null, composer, changed, 0)
}
