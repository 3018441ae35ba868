package sg.com.selsadex.composescreen.screen.discover

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.feed.model.WidgetCategoryClickData
import androidx.compose.runtime.Composable
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WIDGET_DETAIL_ROUTE
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.MOVIE_CINEMA_PICKER_ROUTE
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailScreen

/**
 * The discover screen's navigation graph (DiscoverNavHostContent's NavHost). Its start destination
 * "Discover" is DiscoverNavHost (DiscoverScreen.kt) over [viewModel]: the loading view, the error view, or the
 * widget categories' pager (each card sized to the window), which hands its bottom navigation visibility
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
            DiscoverNavHost(navController, Modifier, viewModel, onStart, { item -> onShare(item.displayTitle) }, onPlay)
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
