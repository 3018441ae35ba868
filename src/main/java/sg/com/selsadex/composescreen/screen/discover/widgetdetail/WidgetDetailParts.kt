package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.carousel.ScreenContentLambda
import app.compose.compose
import app.feed.model.WidgetCategoryClickData
import app.handlers.UiHelpers
import app.theme.AppTheme
import app.feed.model.CurrencyItem
import app.feed.model.GoldItem
import app.feed.model.HoroscopeItem
import app.feed.model.MovieItem
import app.feed.model.WidgetMovieAvailableDate
import app.feed.model.WidgetMovieImage
import coil.compose.AsyncImage
import java.text.SimpleDateFormat
import java.util.Locale
import sg.com.selsadex.composescreen.R
import sg.com.selsadex.composescreen.component.widget.ActionButton
import sg.com.selsadex.composescreen.component.widget.TrendIcon
import sg.com.selsadex.composescreen.component.widget.formatRate
import sg.com.selsadex.network.model.widget.WidgetTrend
import theme.LocalAppColors
import theme.appTypography

/**
 * The pieces the discover widget detail screens draw with. The hand-driven callers hold a composer and
 * call these with it (Java and Kotlin alike); each runs its content on that composer.
 */
object WidgetDetailParts {
    /**
     * The movie widget's detail ([MovieWidgetContent] in a column): the movie, the date carousel, the
     * chosen cinema [cinemaIndex] and its showtimes; [onCardClick] refreshes, [resetSelectedCinema]
     * runs on back, [onShowSelected] opens the chosen show. Restart lambda ScreenContentLambda kind 2.
     */
    @JvmStatic
    fun movieCard(
        item: MovieItem, modifier: Modifier, navController: NavController, onCardClick: (WidgetCategoryClickData) -> Unit,
        resetSelectedCinema: () -> Unit, onShowSelected: (WidgetCategoryClickData) -> Unit, cinemaIndex: Int, composer: Composer, changed: Int,
    ) {
        composer.startRestartGroup(1108862141)
        composer.compose {
            Column(modifier) {
                MovieWidgetContent(navController, resetSelectedCinema, item, cinemaIndex, onCardClick, onShowSelected).invoke(this, currentComposer, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        composer.endRestartGroup()?.updateScope(
            ScreenContentLambda(item, modifier, navController, onCardClick, resetSelectedCinema, onShowSelected, cinemaIndex, changed) as (Composer, Int) -> Unit
        )
    }

    /** The close icon (IconContentLambda), labelled and tinted from the theme (its on-surface colour). */
    @JvmStatic
    fun closeIcon(composer: Composer, changed: Int) = composer.compose {
        Icon(UiHelpers.createCloseIcon(), stringResource(R.string.close_button), tint = AppTheme.LocalThemeColors.current.colorScheme.onSurface)
    }

    /** The movie detail's back button: a round button of [color] (a packed Color) with the back arrow. */
    @JvmStatic
    fun backButton(color: Long, modifier: Modifier, onClick: () -> Unit, composer: Composer, changed: Int) = composer.compose {
        Icon(painterResource(R.drawable.ic_back), stringResource(R.string.widget_detail_back),
            modifier.padding(12.dp).background(Color(color.toULong()), CircleShape).clickable(onClick = onClick)
                .padding(8.dp).size(24.dp).testTag("BACK_BUTTON"))
    }

    /** A horizontal divider of [color] (a packed Color); the dash type, intervals and thickness are the defaults. */
    @JvmStatic
    fun Divider(modifier: Modifier, color: Long, type: Any?, intervals: FloatArray?, thickness: Float, composer: Composer, changed: Int) =
        composer.compose { HorizontalDivider(modifier, color = Color(color.toULong())) }

    /** An image of [width] x [height] dp from [url], [placeholder] while it loads or when it fails (ImageContent). */
    @JvmStatic
    fun image(url: String, width: Float, height: Float, placeholder: Painter, composer: Composer) = composer.compose {
        AsyncImage(url, null, Modifier.testTag("IMAGE_VIEW").size(width.dp, height.dp), placeholder = placeholder,
            error = placeholder, fallback = placeholder)
    }

    /** [modifier] padded by [vertical] dp above and below (LazyItemListContent). */
    @JvmStatic
    fun verticalPadding(modifier: Modifier, vertical: Float): Modifier = modifier.padding(vertical = vertical.dp)

    /** The detail screen's top bar: back arrow, then the title and subtitle. */
    @JvmStatic
    fun headerBar(title: String, subtitle: String, modifier: Modifier, onBack: () -> Unit, composer: Composer, changed: Int) =
        composer.compose { HeaderBar(title, subtitle, modifier, onBack) }

    /** The selected currency rate, large: from and to codes, the current rate and its trend. */
    @JvmStatic
    fun widgetCard(item: CurrencyItem, modifier: Modifier, composer: Composer, changed: Int) = composer.compose {
        LargeRateCard(item.to.icon, "${item.from.currencyCode} → ${item.to.currencyCode}",
            formatRate(item.currentRate.rate), item.currentRate.trend, item.currentRate.timestamp, modifier)
    }

    /** The selected gold price, large: label, the current price and its trend. */
    @JvmStatic
    fun trendCard(item: GoldItem, modifier: Modifier, composer: Composer, changed: Int) = composer.compose {
        LargeRateCard(item.images.thumbnail, item.label,
            item.currentRate.price.symbol + formatRate(item.currentRate.price.value), item.currentRate.trend,
            item.currentRate.timestamp, modifier)
    }

    /** One row of a rate list: icon, label, the previous and the current value, the trend. */
    @JvmStatic
    fun ratingCard(icon: String, label: String, previous: String, current: String, modifier: Modifier,
                   trend: WidgetTrend?, composer: Composer, changed: Int) = composer.compose {
        Row(modifier.fillMaxWidth().testTag("RATE_ROW_$label"), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(icon, null, Modifier.size(32.dp), contentScale = ContentScale.Fit)
            Text(label, Modifier.padding(start = 12.dp).weight(1f), style = appTypography().titleMedium)
            Column(horizontalAlignment = Alignment.End) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    trend?.let { TrendIcon(it, Modifier.padding(end = 6.dp), 12.dp) }
                    Text(current, style = appTypography().titleMedium)
                }
                Text(previous, style = appTypography().labelSmall, color = LocalAppColors.current.content.inactive.value)
            }
        }
    }

    /** A horoscope sign's detail: image, sign, date range, teaser and the full reading. */
    @JvmStatic
    fun HoroscopeDetail(item: HoroscopeItem, modifier: Modifier, composer: Composer, changed: Int) = composer.compose {
        Column(modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            AsyncImage(item.images.large ?: item.images.thumbnail, null, Modifier.size(120.dp).testTag("IMAGE_VIEW"))
            Text(item.label, Modifier.padding(top = 12.dp), style = appTypography().headlineMedium)
            Text(item.range, style = appTypography().labelMedium)
            Text(item.teaser, Modifier.padding(top = 12.dp), style = appTypography().titleMedium, textAlign = TextAlign.Center)
            Text(item.details, Modifier.padding(top = 12.dp), style = appTypography().bodyMedium)
        }
    }

    /** A movie's poster (portrait, else landscape). */
    @JvmStatic
    fun MovieImage(image: WidgetMovieImage, modifier: Modifier, composer: Composer, changed: Int) = composer.compose {
        AsyncImage(image.portrait ?: image.landscape, null, modifier.testTag("IMAGE_VIEW"), contentScale = ContentScale.Crop)
    }

    /** The movie's poster, or nothing without one. */
    @JvmStatic
    fun infoSurface(image: WidgetMovieImage?, modifier: Modifier?, composer: Composer, changed: Int) {
        if (image != null) MovieImage(image, (modifier ?: Modifier).fillMaxWidth().padding(horizontal = 20.dp), composer, 0)
    }

    @JvmStatic
    fun titleText(text: String, modifier: Modifier?, composer: Composer, changed: Int) = composer.compose {
        Text(text, (modifier ?: Modifier).padding(horizontal = 20.dp, vertical = 8.dp), style = appTypography().headlineMedium)
    }

    @JvmStatic
    fun descriptionText(text: String, modifier: Modifier?, composer: Composer, changed: Int) = composer.compose {
        Text(text, (modifier ?: Modifier).padding(horizontal = 20.dp), style = appTypography().bodyMedium)
    }

    /** The month and year of a showing date, e.g. "December 2026". */
    @JvmStatic
    fun monthLabel(timestamp: Long, modifier: Modifier?, composer: Composer, changed: Int) = composer.compose {
        Text(SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(timestamp),
            (modifier ?: Modifier).padding(horizontal = 20.dp, vertical = 8.dp), style = appTypography().titleSmall)
    }

    /** The showing dates as a row of day cards; the one at [index] is selected, a tap selects another. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun itemRow(index: Int, changed: Int, onSelect: (Int) -> Unit, composer: Composer, modifier: Modifier?, items: List<*>) {
        composer.startRestartGroup(-1316101557)
        composer.compose {
            val dates = ArrayList(items as List<WidgetMovieAvailableDate>)
            LazyRow((modifier ?: Modifier).padding(horizontal = 20.dp)) {
                items(dates.size, null, MovieShowingDateCarouselLambda2(dates),
                    MovieShowingDateCarouselLambda3(dates, index, onSelect) as @Composable LazyItemScope.(Int) -> Unit)
            }
        }
        composer.endRestartGroup()?.updateScope(ListContentLambda(ArrayList(items), modifier ?: Modifier, index, onSelect, changed)
            as (Composer, Int) -> Unit)
    }

    /** The showtimes of the chosen cinema (times in ms); the one at [index] is selected. */
    @JvmStatic
    @OptIn(ExperimentalLayoutApi::class)
    @Suppress("UNCHECKED_CAST")
    fun flowList(index: Int, changed: Int, onSelect: (Int) -> Unit, composer: Composer, modifier: Modifier?, items: List<*>) {
        composer.startRestartGroup(-1834523042)
        composer.compose {
            FlowRow((modifier ?: Modifier).padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items.forEachIndexed { position, time ->
                    val selected = position == index
                    Card(Modifier.padding(vertical = 4.dp).clickable(onClick = SelectPositionAction(position, onSelect) as () -> Unit),
                        shape = RoundedCornerShape(5)) {
                        Text(SimpleDateFormat("HH:mm", Locale.ENGLISH).format(time as Long),
                            Modifier.padding(12.dp).testTag("SHOWTIME_$position"),
                            color = if (selected) LocalAppColors.current.palette.positive else LocalAppColors.current.content.secondary.value)
                    }
                }
            }
        }
        composer.endRestartGroup()?.updateScope(ListContentLambda(ArrayList(items), index, modifier ?: Modifier, onSelect, changed)
            as (Composer, Int) -> Unit)
    }

    /** A labelled button row (the chosen cinema, tapping opens the cinema picker). */
    @JvmStatic
    fun actionButton(changed: Int, onClick: () -> Unit, composer: Composer, modifier: Modifier?, title: String) =
        composer.compose { ActionButton(title, onClick, (modifier ?: Modifier).padding(vertical = 8.dp)) }

    /** The seat selection button of the chosen showtime. */
    @JvmStatic
    fun sectionHeader(changed: Int, onClick: () -> Unit, composer: Composer, modifier: Modifier?) = composer.compose {
        ActionButton(stringResource(R.string.movie_select_seats), onClick, (modifier ?: Modifier).padding(vertical = 8.dp))
    }

    /** The cinema picker: the cinemas of the chosen date; a tap selects one ([onRetry]) and goes back. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun cinemaList(cinemaList: List<Any>, selectedIndex: Int, onCinemaClick: Any?, onRetry: (Any?) -> Unit,
                   navController: NavController, composer: Composer, changed: Int) = composer.compose {
        Column {
            HeaderBar(stringResource(R.string.movie_cinema_picker), "", Modifier) { navController.popBackStack() }
            LazyItemListContent(cinemaList, onRetry as (Int) -> Unit, navController, selectedIndex).invoke(currentComposer, 0)
        }
    }
}

@Composable
internal fun HeaderBar(title: String, subtitle: String, modifier: Modifier, onBack: () -> Unit) {
    Row(modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(R.drawable.ic_back), stringResource(R.string.widget_detail_back),
            Modifier.size(24.dp).clickable(onClick = onBack).testTag("BACK_BUTTON"))
        Column(Modifier.padding(start = 12.dp)) {
            Text(title, style = appTypography().titleLarge)
            if (subtitle.isNotEmpty()) Text(subtitle, style = appTypography().labelSmall)
        }
    }
}

@Composable
private fun LargeRateCard(icon: String, label: String, value: String, trend: WidgetTrend?, timestamp: Long, modifier: Modifier) {
    Column(modifier.fillMaxWidth().padding(24.dp).testTag("RATE_CARD"), horizontalAlignment = Alignment.CenterHorizontally) {
        AsyncImage(icon, null, Modifier.size(56.dp), contentScale = ContentScale.Fit)
        Text(label, Modifier.padding(top = 8.dp), style = appTypography().titleMedium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            trend?.let { TrendIcon(it, Modifier.padding(end = 8.dp), 16.dp) }
            Text(value, style = appTypography().headlineMedium)
        }
        if (timestamp > 0) Text(DateUtils.getRelativeTimeSpanString(timestamp).toString(), style = appTypography().labelSmall)
    }
}
