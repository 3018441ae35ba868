/*
 * Builds the discover screen from the view model's two state flows. DiscoverNavHost collects the
 * UI state and the loading flag and picks one of three views. Only the success case reaches
 * WidgetCategoryList, which drops empty categories, gives each card a square size from the
 * screen's dimensions and hands them to the widget listing container. Page-settle events become
 * the title of the card on that page, which is passed to onGetCurrentRoute.
 */
@file:JvmName("DiscoverScreenComposables")

package sg.com.selsadex.composescreen.screen.discover

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.NavController
import app.feed.model.WidgetCardItem
import androidx.compose.ui.geometry.Size
import errorview.PublicationErrorViewComposable
import loadingview.SectionFeedLoading
import sg.com.selsadex.composescreen.screen.discover.widgetlisting.WidgetListingContainer
import sg.com.selsadex.platform.android.commonutil.screen.isCompactHeight
import sg.com.selsadex.platform.android.commonutil.screen.windowSizeClass
import app.feed.model.WidgetCategoryCard
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass

/**
 * Discover screen content: shows the loading view, the widget categories or the error view
 * depending on the current UI state
 *
 * @param navController Navigation controller passed on to the widget listing
 * @param modifier Compose Modifier for styling and layout
 * @param viewModel ViewModel holding the state of the screen
 */
@Composable
fun DiscoverNavHost(
    navController: NavController,
    modifier: Modifier,
    viewModel: DiscoverViewModel,
    onItemDismiss: (Boolean) -> Unit,
    sendOnSwipeAnalytics: (WidgetCardItem) -> Unit,
    onGetCurrentRoute: (String) -> Unit,
) {
    // Both flows are collected here, so a change to either one recomposes this function. loading
    // is used only by the success branch.
    val uiState by viewModel.readOnlyUiState.collectAsState()
    val loading by viewModel.readOnlyLoading.collectAsState()
    when (uiState) {
        is DiscoverUiStateSuccess -> {
            WidgetCategoryList(
                cards = (uiState as DiscoverUiStateSuccess).widgetCategoryCards,
                navController = navController,
                loading = loading,
                modifier = modifier,
                onItemDismiss = onItemDismiss,
                sendOnSwipeAnalytics = sendOnSwipeAnalytics,
                onGetCurrentRoute = onGetCurrentRoute,
            )
        }

        is DiscoverUiStateError -> {
            PublicationErrorViewComposable(
                (uiState as DiscoverUiStateError).exception,
                modifier,
            )
        }

        is DiscoverRouteObject -> {
            // DiscoverRouteObject is the view model's starting state, so this loading view shows
            // until another state is published.
            SectionFeedLoading(modifier)
        }
    }
}

/**
 * Empty categories are removed here, so page indexes refer to the filtered list, not to cards.
 */
@Composable
fun WidgetCategoryList(
    cards: List<WidgetCategoryCard>,
    navController: NavController,
    loading: Boolean,
    modifier: Modifier,
    onItemDismiss: (Boolean) -> Unit,
    sendOnSwipeAnalytics: (WidgetCardItem) -> Unit,
    onGetCurrentRoute: (String) -> Unit,
) {
    // Drops empty categories and sizes each card to a share of the smaller screen side
    val updateCards =
        cards
            .filter { it.items.isNotEmpty() }
            .map { card ->
                val height = if (isCompactHeight()) 0.8f else if (windowSizeClass().heightSizeClass == WindowHeightSizeClass.Compact) 0.9f else 0.7f
                // The factor is 0.8 when isCompactHeight() holds, else 0.9 for a compact height
                // size class, else 0.7. Example: a 360 by 800 dp screen matching neither case
                // gives 360 times 0.7, a 252 by 252 size.
                val sizeDp =
                    kotlin.math.min(
                        LocalConfiguration.current.screenWidthDp,
                        LocalConfiguration.current.screenHeightDp,
                    ) * height
                card.copy(
                    style =
                        card.style.copy(
                            size = Size(sizeDp, sizeDp),
                        ),
                )
            }
    // onPageSettled looks the index up in updateCards and ignores an index past its end. loading
    // is passed on as selectedCategory.
    WidgetListingContainer(
        navController = navController,
        mSecondaryWidgetCategoryCard = ArrayList(updateCards),
        selectedCategory = loading,
        onItemDismiss = onItemDismiss,
        onPageSettled = { index -> updateCards.getOrNull(index)?.let { onGetCurrentRoute(it.cardHeader.title) } },
        sendOnSwipeAnalytics = sendOnSwipeAnalytics,
        modifier = modifier,
    )
}
