package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.feed.model.CurrencyItem
import app.feed.model.EventItem
import app.feed.model.GoldItem
import app.feed.model.HoroscopeItem
import app.feed.model.MovieItem
import app.feed.model.RemedyItem
import app.feed.model.WidgetCategoryCard
import app.feed.model.WidgetCategoryClickData
import coil.compose.AsyncImage
import sg.com.selsadex.appbt.views.bnavigation.quiz.QuizMapperFunction
import sg.com.selsadex.composescreen.R
import sg.com.selsadex.composescreen.component.widget.ActionButton
import sg.com.selsadex.composescreen.screen.discover.DiscoverUiStateSuccess
import sg.com.selsadex.composescreen.screen.discover.DiscoverViewModel
import sg.com.selsadex.composescreen.screen.discover.widgetlisting.mSecondaryWidgetCardsItem
import androidx.compose.ui.res.stringResource
import theme.LocalAppColors
import theme.appTypography

/** The route of a widget entry's detail screen: the category card's id and the entry's index. */
const val WIDGET_DETAIL_ROUTE = "WidgetDetail/{cardId}/{index}"

/** The route of the movie detail's cinema picker (VideoPlaybackAction opens it). */
const val MOVIE_CINEMA_PICKER_ROUTE = "MovieCinemaPicker"

/** Opens the detail screen of entry [index] of [card]. */
fun NavController.navigateToWidgetDetail(card: WidgetCategoryCard, index: Int) =
    navigate("WidgetDetail/${card.id}/$index")

/**
 * The detail screen of entry [index] of the discover card [cardId] (nothing while the widgets are not
 * loaded): the card's header bar with a back arrow, then by the entry's kind
 * - gold: the selected price large, then every gold price of the card (previous and current);
 * - currency: the selected rate large, then every rate of the card;
 * - horoscope: the sign's full reading, shared through [onShare];
 * - movie: poster, title, teaser and the showing dates, cinema, showtimes and seat selection
 *   ([onOpenLink] opens the seat selection page);
 * - trending (event or remedy article): image, title, teaser and body, with its link ([onOpenLink]).
 * The entry's title is reported once as the detail screen view ([onScreenView]).
 */
@Composable
fun WidgetDetailScreen(
    viewModel: DiscoverViewModel,
    navController: NavController,
    cardId: String?,
    index: Int,
    onOpenLink: (WidgetCategoryClickData) -> Unit,
    onShare: (WidgetCategoryClickData) -> Unit,
    onScreenView: (String) -> Unit,
) {
    val uiState by viewModel.readOnlyUiState.collectAsState()
    val state = uiState as? DiscoverUiStateSuccess ?: return
    val card = state.widgetCategoryCards.firstOrNull { it.id == cardId } ?: return
    val entries = card.mSecondaryWidgetCardsItem
    val item = entries.getOrNull(index) ?: return
    LaunchedEffect(item.id) { onScreenView(item.displayTitle) }
    val composer = currentComposer
    val onBack = { navController.popBackStack(); Unit }
    Column(Modifier.fillMaxSize().background(LocalAppColors.current.background).testTag("WIDGET_DETAIL")) {
        if (item !is MovieItem) HeaderBar(card.cardHeader.title.ifEmpty { item.displayTitle }, card.cardHeader.subtitle, Modifier, onBack)
        when (item) {
            is GoldItem -> {
                WidgetDetailParts.trendCard(item, Modifier, composer, 0)
                val golds = entries.filterIsInstance<GoldItem>()
                LazyColumn {
                    items(golds.size, GoldItemsKeyFunction(QuizMapperFunction(4), golds) as (Int) -> Any,
                        GoldItemsContentTypeFunction(GoldItemsDefaultKey, golds),
                        GoldItemContent(golds) as @Composable LazyItemScope.(Int) -> Unit)
                }
            }
            is CurrencyItem -> {
                WidgetDetailParts.widgetCard(item, Modifier, composer, 0)
                val rates = entries.filterIsInstance<CurrencyItem>()
                LazyColumn {
                    items(rates.size, CurrencyItemsKeyFunction(QuizMapperFunction(4), rates) as (Int) -> Any,
                        CurrencyItemsContentTypeFunction(CurrencyItemsDefaultKey, rates),
                        CurrencyItemContent(rates) as @Composable LazyItemScope.(Int) -> Unit)
                }
            }
            is HoroscopeItem -> Column(Modifier.verticalScroll(rememberScrollState())) {
                WidgetDetailParts.HoroscopeDetail(item, Modifier, composer, 0)
                ActionButton(stringResource(R.string.widget_detail_share), { onShare(WidgetCategoryClickData(item.shareUrl, item.label)) })
            }
            is MovieItem -> MovieDetail(navController, viewModel, item, state.selectedCinemaIndex, onOpenLink)
            is EventItem -> ArticleDetail(item.images.large ?: item.images.thumbnail, item.title, item.teaser, item.body,
                item.externalUrl?.let { ItemClickAction(onOpenLink, item, 0) })
            is RemedyItem -> ArticleDetail(item.images.large ?: item.images.thumbnail, item.title, item.teaser, item.body,
                { onShare(WidgetCategoryClickData(item.shareUrl, item.title)) })
        }
    }
}

/** The movie detail: WidgetDetailParts.movieCard in a scrolling column; the cinema picker resets on back. */
@Composable
private fun MovieDetail(navController: NavController, viewModel: DiscoverViewModel, movie: MovieItem, cinemaIndex: Int,
                        onOpenLink: (WidgetCategoryClickData) -> Unit) {
    WidgetDetailParts.movieCard(movie, Modifier.verticalScroll(rememberScrollState()).testTag("MOVIE_DETAIL"), navController,
        viewModel.refreshAction as (WidgetCategoryClickData) -> Unit, viewModel.selectCinemaAction as () -> Unit, onOpenLink, cinemaIndex,
        currentComposer, 0)
}

/** A trending article: image, title, teaser and body; [onAction] (its link or share) when there is one. */
@Composable
private fun ArticleDetail(image: String, title: String, teaser: String, body: String, onAction: (() -> Unit)?) {
    Column(Modifier.verticalScroll(rememberScrollState()).padding(20.dp)) {
        AsyncImage(image, null, Modifier.testTag("IMAGE_VIEW"))
        Text(title, Modifier.padding(top = 12.dp), style = appTypography().headlineMedium)
        Text(teaser, Modifier.padding(top = 8.dp), style = appTypography().titleMedium)
        Text(body, Modifier.padding(top = 8.dp), style = appTypography().bodyMedium)
        if (onAction != null) ActionButton(stringResource(R.string.widget_detail_open), onAction, Modifier.padding(top = 12.dp))
    }
}
