package sg.com.selsadex.composescreen.component.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.feed.model.CurrencyItem
import app.feed.model.HoroscopeItem
import app.feed.model.WidgetCurrencyEntity
import app.feed.model.WidgetCurrencyRate
import app.feed.model.WidgetSponsorLogo
import coil.compose.AsyncImage
import sg.com.selsadex.composescreen.R
import theme.LocalAppColors
import theme.appTypography
import java.util.Locale

// The widget composables name the discover models' fields by other names; these point them at the models.
internal val CurrencyItem.fromCurrency get() = from
internal val CurrencyItem.toCurrency get() = to
internal val CurrencyItem.metric get() = currentRate
internal val WidgetCurrencyEntity.code get() = icon
internal val WidgetCurrencyEntity.name get() = currencyCode
internal val WidgetCurrencyRate.value get() = rate
internal val WidgetSponsorLogo.logoUrl get() = logo
internal val WidgetSponsorLogo.darkLogoUrl get() = logoDark

/** A rate or price as the widgets show it, with two decimals (1.0 -> "1.00"). */
fun formatRate(value: Float): String = String.format(Locale.US, "%.2f", value)

/**
 * A discover widget card: a rounded box of the card style's size (in dp) in [backgroundColor], or
 * over [backgroundImage] when given, that calls [onClick] when tapped and stacks its content centred.
 */
@Composable
fun WidgetCardContainer(
    style: Size,
    modifier: Modifier,
    backgroundColor: Color,
    @DrawableRes backgroundImage: Int? = null,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(
        modifier
            .size(style.width.dp, style.height.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .clickable(onClick = onClick)
    ) {
        if (backgroundImage != null) {
            Image(
                painterResource(backgroundImage), null, Modifier.matchParentSize(), contentScale = ContentScale.Crop,
            )
        }
        Column(
            Modifier.matchParentSize().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content,
        )
    }
}

/** The endless horizontal carousel of a category's cards, each [cardWidth] dp wide (see [InfinitePager]). */
@Composable
fun WidgetCarousel(
    cardWidth: Float,
    itemCount: Int,
    modifier: Modifier,
    key: (Int) -> Any,
    onItemClick: () -> Unit,
    onPageFocussed: (Int) -> Unit,
    itemContent: @Composable (Int) -> Unit,
) {
    InfinitePager(cardWidth, itemCount, modifier, key, { true }, onPageFocussed) { page -> itemContent(page) }
}

/** A card with an image, a title and a description (movies, events, remedies). */
@Composable
fun WidgetImageCard(
    style: Size,
    title: String,
    description: String,
    modifier: Modifier,
    onClick: () -> Unit,
    imageUrl: String?,
) {
    WidgetCardContainer(style, modifier, LocalAppColors.current.widget.cardBackground, onClick = onClick) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            placeholder = painterResource(id = R.drawable.hscn_placeholder),
            error = painterResource(id = R.drawable.hscn_image_error),
            fallback = painterResource(id = R.drawable.hscn_image_error),
            contentScale = ContentScale.Crop,
            modifier = Modifier.testTag("IMAGE_VIEW").fillMaxWidth().weight(1f),
        )
        Text(title, Modifier.testTag("TEXT_$title").padding(top = 8.dp), style = appTypography().titleMedium)
        Text(description, maxLines = 2, style = appTypography().bodySmall, textAlign = TextAlign.Center)
    }
}

/** The horoscope card's entry point: the sign, its date range and the teaser. */
@Composable
fun HoroscopeEntrypointContent(item: HoroscopeItem) {
    Text(item.label, Modifier.testTag("TEXT_${item.label}"), style = appTypography().headlineMedium)
    Text(item.range, style = appTypography().labelMedium)
    Text(item.teaser, Modifier.padding(top = 8.dp), style = appTypography().bodyMedium, textAlign = TextAlign.Center)
}
