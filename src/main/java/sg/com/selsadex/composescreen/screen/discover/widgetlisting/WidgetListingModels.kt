/*
 * Gives the widget listing's field names to the discover feed models as read-only extension
 * properties, each reading one model field on access, and builds a gold card's header from its
 * current rate. Nothing is stored, so every read reflects the model's present values.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetlisting

import app.feed.model.CurrencyItem
import app.feed.model.EventItem
import app.feed.model.GoldItem
import app.feed.model.MovieItem
import app.feed.model.RemedyItem
import app.feed.model.WidgetCardHeader
import app.feed.model.WidgetCardItem
import app.feed.model.WidgetCardStyle
import app.feed.model.WidgetCategoryCard
import app.feed.model.WidgetItemImages
import sg.com.selsadex.composescreen.component.widget.formatRate
import sg.com.selsadex.network.model.widget.WidgetTrend

// The widget listing names the discover models' fields by other names; these point them at the models.
internal val WidgetCategoryCard.mSecondaryWidgetCardsItem: List<WidgetCardItem> get() = items.filterIsInstance<WidgetCardItem>()
internal val WidgetCategoryCard.mPrimaryWidgetCardStyle: WidgetCardStyle get() = style
internal val WidgetCategoryCard.header: WidgetCardHeader get() = cardHeader
internal val WidgetCardHeader.description: String get() = subtitle
/**
 * Here "style" is the card style's size field, not a nested style.
 */
internal val WidgetCardStyle.style get() = size
internal val WidgetCardStyle.backgroundImageUrl get() = backgroundUrl
/**
 * The image URL is always the thumbnail.
 */
internal val WidgetItemImages.url: String get() = thumbnail
internal val CurrencyItem.image get() = images
internal val GoldItem.image get() = images
internal val EventItem.image get() = images
internal val RemedyItem.image get() = images
internal val GoldItem.goldRate get() = currentRate
internal val GoldItem.title get() = label
internal val MovieItem.title get() = label
internal val MovieItem.description get() = teaser
/**
 * Primary is the portrait poster URL, secondary the landscape one.
 */
internal val app.feed.model.WidgetMovieImage.primaryUrl get() = portrait
internal val app.feed.model.WidgetMovieImage.secondaryUrl get() = landscape
internal val EventItem.description get() = teaser
internal val RemedyItem.description get() = teaser

/** A gold card's header: the current rate's trend icon and its price (symbol, then value). */
internal class GoldRateHeader(val mIconButton: WidgetTrend?, val mTitle: GoldRateTitle)
/**
 * title holds the price's currency symbol and titleDescription the value formatted by formatRate,
 * so a caller joins them to show the price.
 */
internal class GoldRateTitle(val title: String, val titleDescription: String)
/**
 * Builds a new header on each read, and the trend passed on may be null.
 */
internal val GoldItem.mWidgetCardHeader
    get() = GoldRateHeader(currentRate.trend, GoldRateTitle(currentRate.price.symbol, formatRate(currentRate.price.value)))
