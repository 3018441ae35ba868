package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.feed.state.FeedBookmarkStore
import org.koin.android.ext.android.inject
import sg.com.selsadex.appbt.base.BaseFragment

/**
 * Shared base type for section feed fragments: the feed state the card listeners read, and the
 * feed's vertical scrollbar, which the feed content shows while it scrolls and hides after.
 */
abstract class BaseSectionFeedFragment : BaseFragment() {
    /** The loaded feed pages the card listeners read (Koin single). */
    val feedDataStore: FeedBookmarkStore by inject()

    /** Drawn by the feed content over the right edge of the feed. */
    val verticalScrollbar = FeedScrollbarState()

    fun showVerticalScrollbarAnimate() {
        verticalScrollbar.visible = true
    }

    fun hideVerticalScrollbarAnimate() {
        verticalScrollbar.visible = false
    }

    /** The feed moved to [offset] pixels below its top. */
    fun notifyDataMoveTo(offset: Int) = verticalScrollbar.moveTo(offset)
}

/**
 * The section feed's scrollbar: shown while the feed scrolls; its thumb stands at the feed's
 * offset within the furthest offset scrolled to so far (the feed loads further pages as it goes).
 */
class FeedScrollbarState {
    var visible by mutableStateOf(false)
    var offset by mutableIntStateOf(0)
    var furthest by mutableIntStateOf(0)

    fun moveTo(offset: Int) {
        this.offset = offset.coerceAtLeast(0)
        furthest = maxOf(furthest, this.offset)
    }
}
