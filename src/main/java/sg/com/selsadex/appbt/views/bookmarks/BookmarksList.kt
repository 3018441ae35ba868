package sg.com.selsadex.appbt.views.bookmarks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.FragmentManager
import org.koin.java.KoinJavaComponent
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.base.composeCardParser.ComposeCardParser
import sg.com.selsadex.appbt.views.bnavigation.SectionFeedListing
import sg.com.selsadex.appbt.views.bookmarks.compose.BookmarkScreen
import sg.com.selsadex.ui.bookmark.BookmarksViewModel

/**
 * The bookmarks fragment's screen: BookmarkScreen over [viewModel], with the feed's card parser and
 * the listing clicks of the fragment that shows it (the view model serves as their feed, bookmark
 * and analytics source).
 */
@Composable
fun BookmarksList(viewModel: BookmarksViewModel) {
    val view = LocalView.current
    val clickListeners = remember(viewModel, view) {
        SectionFeedListing(FragmentManager.findFragment<BaseFragment>(view), viewModel, viewModel, viewModel)
    }
    val typeParser = remember { KoinJavaComponent.get<ComposeCardParser>(ComposeCardParser::class.java) }
    BookmarkScreen(typeParser, clickListeners, Modifier, viewModel)
}
