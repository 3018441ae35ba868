package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import androidx.navigation.NavController
import app.feed.model.WidgetCategoryCard

/** The route of a widget entry's detail screen: the category card's id and the entry's index. */
const val WIDGET_DETAIL_ROUTE = "WidgetDetail/{cardId}/{index}"

/** Opens the detail screen of entry [index] of [card]. */
fun NavController.navigateToWidgetDetail(card: WidgetCategoryCard, index: Int) =
    navigate("WidgetDetail/${card.id}/$index")
