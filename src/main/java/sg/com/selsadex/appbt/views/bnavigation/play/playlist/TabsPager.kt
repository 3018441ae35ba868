package sg.com.selsadex.appbt.views.bnavigation.play.playlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PageSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

/** The page of [TabsPager] that its page content is drawn on; null outside the pager. */
val LocalPlaylistPage = compositionLocalOf<Int?> { null }

/**
 * A tab row ([tabContent], given the pager state) above a horizontal pager of one page per tab
 * title, each page drawing [tabContentComposable] (its page in [LocalPlaylistPage]). Tabs and pages share one pager state. The
 * accompanist pager lays every page out at the pager's full size, which is [PageSize.Fill].
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsPager(
    modifier: Modifier,
    tabTitles: List<String>,
    pageSize: PageSize,
    tabContent: @Composable ColumnScope.(PagerState) -> Unit,
    tabContentComposable: @Composable () -> Unit,
) {
    val pagerState = rememberPagerState()
    Column(modifier = modifier) {
        tabContent(pagerState)
        HorizontalPager(count = tabTitles.size, state = pagerState, verticalAlignment = Alignment.Top) { page ->
            CompositionLocalProvider(LocalPlaylistPage provides page) { tabContentComposable() }
        }
    }
}
