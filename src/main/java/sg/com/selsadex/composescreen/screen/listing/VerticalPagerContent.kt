/*
 * Renders one page of a vertical pager as a video card. invoke takes the content at the page index
 * and its first video, then passes both, the two listeners and a current-page flag to
 * CardComposables.renderVideoCard inside the caller's composer.
 */
package sg.com.selsadex.composescreen.screen.listing

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import app.cards.CardComposables
import app.content.ContentData
import app.models.tm.AutoplayState
import app.database2.VideoPlaybackListener

class VerticalPagerContent(
    private val items: List<ContentData>,
    private val cardListener: AutoplayState,
    private val cardStyle: VideoPlaybackListener,
    private val pagerState: PagerState
) : (PagerScope, Int, Composer, Int) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(
        pagerScope: PagerScope,
        pageIndex: Int,
        composer: Composer,
        modifier: Int
    ) {
        val item = items[pageIndex]
        // Throws if the item's video list is null or empty, so every page item must carry at least
        // one video.
        val data = item.video!!.first()
        CardComposables.renderVideoCard(
            item,
            data,
            cardListener,
            cardStyle,
            pagerState.currentPage == pageIndex,
            null,
            composer,
            1572864
        )
    }
}
