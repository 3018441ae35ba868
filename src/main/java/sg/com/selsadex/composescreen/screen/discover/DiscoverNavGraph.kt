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
import sg.com.selsadex.composescreen.screen.discover.widgetlisting.WidgetListingContainer

/**
 * The discover screen's navigation graph (DiscoverNavHostContent's NavHost). Its start destination
 * "Discover" shows the widgets of [viewModel]: the loading view, the error view, or the widget
 * categories' pager, which hands its bottom navigation visibility on to [onStart] and reports
 * each category settled in front as a screen view ([onPlay]) and each card swipe ([onShare]); the
 * bottom navigation shows ([onStart] true) whenever the start destination is shown. [onDetail] (open a widget's link), [onSettings] (share it) and [onBack] (a widget
 * screen's view) belong to the widget screens.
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
            val loading by viewModel.readOnlyLoading.collectAsState()
            when (val state = uiState) {
                is DiscoverUiStateSuccess -> {
                    val cards = ArrayList(state.widgetCategoryCards.filter { it.items.isNotEmpty() })
                    WidgetListingContainer(
                        navController = navController,
                        mSecondaryWidgetCategoryCard = cards,
                        selectedCategory = loading,
                        modifier = Modifier,
                        onItemDismiss = onStart,
                        onPageSettled = { index -> cards.getOrNull(index)?.let { onPlay(it.cardHeader.title) } },
                        sendOnSwipeAnalytics = { item -> onShare(item.displayTitle) },
                    )
                }
                is DiscoverUiStateError -> PublicationErrorViewComposable(state.exception, Modifier)
                else -> SectionFeedLoading(Modifier)
            }
        }
    }
}
