package sg.com.selsadex.appbt.views.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.content.ArticleData2
import app.feed.state.FeedBookmarkStore
import app.models.tm.AutoplayState
import app.models.tm.DataState
import app.models.tm.ErrorState
import org.koin.java.KoinJavaComponent
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.search.listeners.SearchResultListenerImpl
import sg.com.selsadex.composescreen.screen.home.SectionFeedSwipeRefresh
import sg.com.selsadex.composescreen.screen.search.SearchResultEmptyException
import theme.LocalAppColors

/**
 * The search screen: a search field over the recent searches (a tap searches again), or while the
 * reader types over the server's suggestions (a tap searches for one), and, once a
 * search has run, its results as a feed that loads the next page at its end, or the message of a
 * failed or empty search. The card events reach the given analytics callbacks.
 */
@Composable
internal fun SearchScreenContent(
    searchViewModel: SearchViewModel,
    onBookmarkToggle: (ArticleData2) -> Unit,
    onShare: (String) -> Unit,
    onPush: (ArticleData2, String) -> Unit,
) {
    val context = LocalContext.current
    val listener = remember(searchViewModel) {
        SearchResultListenerImpl(
            context,
            KoinJavaComponent.get(FeedBookmarkStore::class.java),
            onBookmarkToggle,
            { onShare(it.orEmpty()) },
            { article, title -> onPush(article, title.orEmpty()) }
        )
    }
    // The observer of a search also sets an ErrorState here, so the value is read untyped.
    @Suppress("UNCHECKED_CAST")
    val results by (searchViewModel.feedLiveData as LiveData<Any?>).observeAsState()
    val recentSearches by searchViewModel.recentSearchesLiveData.observeAsState(emptyList())
    val suggestions by searchViewModel.autocompleteLiveData.observeAsState(emptyList())
    val submitted by searchViewModel.queryLiveData.observeAsState()
    var query by rememberSaveable { mutableStateOf("") }
    Column(Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
        TextField(
            value = query,
            onValueChange = { query = it; searchViewModel.fetchAutocomplete(it) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { if (query.isNotBlank()) searchViewModel.submitQuery(query) })
        )
        when (val value = results) {
            is List<*> -> SectionFeedSwipeRefresh(
                sectionFeedState = DataState(value),
                dataListState = value.filterNotNull(),
                videoState = AutoplayState(enabled = false),
                listener = listener,
                loadMore = { searchViewModel.fetchSearchResults(searchViewModel.currentKeyword, isLoadMore = true) }
            )
            is ErrorState -> Text((value.ex as? SearchResultEmptyException)?.let { stringResource(R.string.search_no_results, it.query) } ?: value.ex.message.orEmpty(), Modifier.padding(16.dp))
            // While the reader types (until the text is searched for), the server's suggestions, else the
            // recent searches; a tap searches for the row's text.
            else -> LazyColumn {
                val rows = if (query.isNotBlank() && query != submitted && suggestions.isNotEmpty()) suggestions.map { it.headline }
                else recentSearches.map { it.query }
                items(rows) { row ->
                    Text(
                        row,
                        Modifier.fillMaxWidth().clickable {
                            query = row
                            searchViewModel.submitQuery(row)
                        }.padding(16.dp)
                    )
                }
            }
        }
    }
}
