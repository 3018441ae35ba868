package sg.com.selsadex.composescreen.screen.discover

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.feed.model.WidgetCategoryClickData
import errorview.PublicationErrorViewComposable
import loadingview.SectionFeedLoading
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.feed.model.WidgetCardItem
import app.feed.model.WidgetCategoryCard

/**
 * The discover screen's navigation graph (DiscoverNavHostContent's NavHost). Its start destination
 * "Discover" shows the widgets of [viewModel]: the loading view, the error view, or the widget
 * categories, each category in front reported as a screen view ([onPlay]); the bottom navigation
 * shows ([onStart] true) whenever the start destination is shown. The categories' pager with its
 * cards (widgetlisting.WidgetListingContainer, which also takes [onStart] for the bottom
 * navigation and [onShare] for card swipes) does not compile yet: until it does, the categories
 * are a plain list of their titles and entries. [onDetail] (open a widget's link), [onSettings]
 * (share it) and [onBack] (a widget screen's view) belong to the widget screens.
 */
class DiscoverNavGraph(
    private val onStart: (Boolean) -> Unit,
    private val navController: NavHostController,
    private val viewModel: DiscoverViewModel,
    private val onDetail: (WidgetCategoryClickData) -> Unit,
    private val onPlay: (String) -> Unit,
    private val onShare: (String) -> Unit,
    private val onSettings: (WidgetCategoryClickData) -> Unit,
    private val onBack: (String) -> Unit,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("Discover") {
            LaunchedEffect(Unit) { onStart(true) }
            val uiState by viewModel.readOnlyUiState.collectAsState()
            when (val state = uiState) {
                is DiscoverUiStateSuccess -> {
                    val cards = state.widgetCategoryCards.filter { it.items.isNotEmpty() }
                    WidgetCategoryList(cards, onCategoryShown = onPlay)
                }
                is DiscoverUiStateError -> PublicationErrorViewComposable(state.exception, Modifier)
                else -> SectionFeedLoading(Modifier)
            }
        }
    }
}

/** The widget categories as a plain list: each category's title and subtitle, then its entries. */
@Composable
private fun WidgetCategoryList(cards: List<WidgetCategoryCard>, onCategoryShown: (String) -> Unit) {
    val listState = rememberLazyListState()
    val shown = cards.getOrNull(listState.firstVisibleItemIndex)?.cardHeader?.title
    LaunchedEffect(shown) { shown?.let(onCategoryShown) }
    LazyColumn(Modifier.fillMaxSize(), state = listState) {
        items(cards, key = { it.id }) { card ->
            Column(Modifier.padding(16.dp)) {
                Text(card.cardHeader.title, style = MaterialTheme.typography.titleLarge)
                Text(card.cardHeader.subtitle, style = MaterialTheme.typography.bodyMedium)
                card.items.filterIsInstance<WidgetCardItem>().forEach { item ->
                    Text(item.displayTitle, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
    }
}
