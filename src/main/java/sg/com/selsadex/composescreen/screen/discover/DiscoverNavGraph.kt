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
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalConfiguration
import sg.com.selsadex.composescreen.screen.discover.widgetlisting.WidgetListingContainer
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WIDGET_DETAIL_ROUTE
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.MOVIE_CINEMA_PICKER_ROUTE
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailScreen
import sg.com.selsadex.platform.android.commonutil.screen.isCompactHeight
import sg.com.selsadex.platform.android.commonutil.screen.windowSizeClass

/**
 * The discover screen's navigation graph (DiscoverNavHostContent's NavHost). Its start destination
 * "Discover" shows the widgets of [viewModel]: the loading view, the error view, or the widget
 * categories' pager (each card sized to the window), which hands its bottom navigation visibility
 * on to [onStart] and reports each category settled in front as a screen view ([onPlay]) and each
 * card swipe ([onShare]); the bottom navigation shows ([onStart] true) whenever the start
 * destination is shown. A card tap opens its entry's detail screen (WIDGET_DETAIL_ROUTE, bottom
 * navigation hidden), which opens a widget's link ([onDetail]), shares it ([onSettings]) and reports
 * its view ([onBack]); the movie detail's cinema picker (MOVIE_CINEMA_PICKER_ROUTE) is DiscoverLambda
 * kind 0.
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
                    val side = widgetCardSide()
                    val cards = ArrayList(
                        state.widgetCategoryCards.filter { it.items.isNotEmpty() }
                            .map { it.copy(style = it.style.copy(size = Size(side, side))) }
                    )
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
        builder.composable(WIDGET_DETAIL_ROUTE) { entry ->
            LaunchedEffect(Unit) { onStart(false) }
            WidgetDetailScreen(viewModel, navController, entry.arguments?.getString("cardId"),
                entry.arguments?.getString("index")?.toIntOrNull() ?: 0, onDetail, onSettings, onBack)
        }
        builder.composable(MOVIE_CINEMA_PICKER_ROUTE,
            content = DiscoverLambda(onStart, 0, viewModel, navController) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
    }
}

/**
 * A widget card's side in dp: the smaller screen side times 0.8 on a compact-height screen, 0.9 when
 * the window's height class is compact, else 0.7 (360x800 dp gives 252 dp).
 */
@Composable
private fun widgetCardSide(): Float {
    val factor = if (isCompactHeight()) 0.8f
    else if (windowSizeClass().heightSizeClass == WindowHeightSizeClass.Compact) 0.9f else 0.7f
    val configuration = LocalConfiguration.current
    return minOf(configuration.screenWidthDp, configuration.screenHeightDp) * factor
}
