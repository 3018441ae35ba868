/*
 * Builds the Compose pieces of the feed widgets: a two-sided currency card, a horizontally looping
 * pager, buttons, circular labels, a sponsor logo block, a shaded background image and a
 * date-range header. WidgetCard puts ImageAndText over a rate on each side, and on the right uses
 * TrendAndValue, which adds TrendIcon. TitleTeaser fills TextLabel's circle, and DateRange lays
 * out two DateView cells. All styling comes from AppTheme.typography and LocalAppColors, so these
 * must run inside that theme. Many nodes get test tags built from their shown text, for UI tests
 * to find them.
 */
@file:JvmName("WidgetComposables")

package sg.com.selsadex.composescreen.component.widget

import androidx.annotation.StringRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.rememberPagerState
import sg.com.selsadex.platform.android.commonutil.datetime.formatMillisWithPattern
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import sg.com.selsadex.composescreen.R
import sg.com.selsadex.network.model.widget.WidgetTrend
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import app.theme.AppTheme
import theme.LocalAppColors
import app.feed.model.CurrencyItem
import app.feed.model.WidgetCurrencyRate
import app.feed.model.WidgetSponsorLogo

/**
 * Splits the row into two equal-weight halves around a divider that is at most 80dp tall. The left
 * half right-aligns the source currency over the rate formatted from 1.0f. The right half shows
 * the target currency over the metric's trend and value, so the card reads as "1 unit equals
 * value".
 */
@Composable
@Suppress("LongMethod")
internal fun WidgetCard(
    widgetCardItem: CurrencyItem,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .padding(bottom = 8.dp),
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Center,
        ) {
            Column(
                horizontalAlignment = Alignment.End,
            ) {
                // The currency code, not a URL field, is passed as ImageAndText's image model, so
                // the image request uses whatever the code string holds.
                ImageAndText(
                    widgetCardItem.fromCurrency.code,
                    widgetCardItem.fromCurrency.name,
                )

                // The test tag is built from the same formatted string as the text, so a test can
                // find this node by its displayed rate.
                Text(
                    modifier = Modifier.testTag("TEXT_".plus(formatRate(1.0f))),
                    text = formatRate(1.0f),
                    style = AppTheme.typography.headlineMedium.copy(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                )
            }
        }

        // heightIn only caps the divider, so it never grows past 80dp even when a column is
        // taller.
        VerticalDivider(
            modifier = Modifier
                .heightIn(max = 80.dp),
            color = LocalAppColors.current.divider,
        )

        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Center,
        ) {
            Column {
                ImageAndText(
                    widgetCardItem.toCurrency.code,
                    widgetCardItem.toCurrency.name,
                )
                // Only the right side gets a trend arrow; the left side always shows the fixed
                // base rate.
                TrendAndValue(
                    widgetCardItem.metric
                )
            }
        }
    }
}

/**
 * On the JVM this function is named CurrencyRateWidget, so Java callers and stack traces show that
 * name. When metric.trend is set, the icon sits 8dp to the left of the value and is 12dp in size.
 */
@Composable
@JvmName("CurrencyRateWidget")
fun TrendAndValue(
    metric: WidgetCurrencyRate,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null trend draws no icon. A Neutral trend still calls TrendIcon, which then draws
        // nothing, but the 8dp padding belongs to that icon's modifier, so no gap is left either
        // way.
        metric.trend?.let { trend ->
            TrendIcon(
                trend,
                Modifier.padding(end = 8.dp),
                12.dp,
            )
        }

        Text(
            modifier = Modifier.testTag("TEXT_".plus(formatRate(metric.value))),
            text = formatRate(metric.value),
            style = AppTheme.typography.headlineMedium.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
            ),
        )

    }
}

/**
 * Shows a 36dp image whose 10dp end padding lies inside that size, so the picture itself is about
 * 26dp wide. The text is aligned to the image's bottom edge.
 */
@Composable
fun ImageAndText(imageUrl: String, text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Coil loads the model without blocking. The loading drawable shows while the request
        // runs, and the broken-image drawable replaces it on failure.
        AsyncImage(
            modifier = Modifier
                .testTag("IMAGE_VIEW")
                .size(36.dp)
                .padding(end = 10.dp),
            model = imageUrl,
            placeholder = painterResource(id = R.drawable.ic_loading),
            contentDescription = null,
            error = painterResource(id = R.drawable.ic_broken_image),
            fallback = painterResource(id = R.drawable.ic_broken_image)
        )

        Text(
            modifier = Modifier.testTag("TEXT_$text"),
            text = text,
            style = AppTheme.typography.headlineMedium.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}

/**
 * Makes a finite list look endless by giving the pager Int.MAX_VALUE pages and mapping each page
 * to page % itemCount. itemCount must be positive because it is the divisor. itemContent always
 * receives a real item index, never the page number.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
@Suppress("LongParameterList")
@JvmName("InfinitePager")
internal fun InfinitePager(
    screenWidthDp: Float,
    itemCount: Int,
    modifier: Modifier,
    key: ((Int) -> Any)?,
    autoScroll: () -> Boolean,
    onPageFocussed: (Int) -> Unit,
    itemContent: @Composable PagerScope.(Int) -> Unit,
) {
    // The pager starts at 1073741823, so it can be swiped about a billion pages either way. For
    // itemCount 3 that start is an exact multiple (3 × 357913941), so item 0 is shown first.
    val pagerState = rememberPagerState(Int.MAX_VALUE / 2)
    // Centres a page of width screenWidthDp on the device. For a 400dp screen and 320dp pages this
    // gives 40dp of padding on each side, leaving the neighbouring pages to show in the margins.
    val padding = abs(LocalConfiguration.current.screenWidthDp - screenWidthDp) / 2

    // autoScroll is read at composition time. If it later returns false, the effect leaves
    // composition and its collection is cancelled.
    if (autoScroll()) {
        // Keyed on Unit, so collection starts once and is not restarted by recomposition.
        // snapshotFlow emits only when currentPage changes.
        LaunchedEffect(Unit) {
            // Reports the focused page as an index into the looped items
            snapshotFlow { pagerState.currentPage }.collect { page ->
                onPageFocussed(page % itemCount)
            }
        }
    }

    // Stable keys are used only when a key function is given and there are more than two items.
    // Otherwise pages go unkeyed.
    val loopedKey = if (key == null || itemCount <= 2) null else key

    // The spacing is negative for any width above 40dp. For 320dp it is -32dp + 4dp = -28dp, so
    // neighbouring pages overlap the current one.
    HorizontalPager(
        count = Int.MAX_VALUE,
        modifier = modifier,
        state = pagerState,
        itemSpacing = (screenWidthDp * -0.1).dp + 4.dp,
        contentPadding = PaddingValues(horizontal = padding.dp),
        // Maps a looped page index back to the key of its item
        key = loopedKey?.let { pageKey -> { page: Int -> pageKey(page % itemCount) } },
    ) { virtualIndex ->
        val actualIndex = virtualIndex % itemCount
        // Every virtual page maps back to a real item. For example, with 5 items, virtual page
        // 1073741825 becomes item 0.
        itemContent(actualIndex)
    }
}

/**
 * A full-width Material button whose corners are rounded at 25 percent of its size. The default
 * colours come from LocalAppColors and can be replaced per call.
 */
@Composable
@JvmName("LabelButton")
fun LabelButton(
    text: String,
    modifier: Modifier,
    onClick: () -> Unit,
    textColor: Color = LocalAppColors.current.buttonContent,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = LocalAppColors.current.buttonContainer,
    ),
) {
    Button(
        modifier = modifier
            .testTag("BUTTON_$text")
            .fillMaxWidth(),
        shape = RoundedCornerShape(25),
        onClick = onClick,
        colors = colors,
    ) {
        Text(text = text, color = textColor)
    }
}

/**
 * A flat bar 68dp tall with square corners and a 4dp shadow, showing a label followed by a
 * chevron.
 */
@Composable
fun ActionButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    val buttonHeight = 68

    // Only height is fixed here; width follows the parent through fillMaxWidth.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(height = buttonHeight.dp),
        shape = RoundedCornerShape(0),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        // The click handler is on the row that fills the card, so the whole bar, not only the
        // text, responds to taps.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(
                text = label,
                style = AppTheme.typography.titleMedium,
            )

            Icon(
                modifier = Modifier
                    .padding(start = 13.dp)
                    .size(16.dp),
                painter = painterResource(id = R.drawable.ic_cheveron_right),
                contentDescription = null,
            )
        }
    }
}

/**
 * Places the title and teaser side by side inside TextLabel's circle, with an optional label below
 * them. Color.Blue goes to TextLabel's textColor, which sets the circle's fill, not the text
 * colour.
 */
@Composable
@JvmName("TitleTeaser")
fun TitleTeaser(
    size: DpSize,
    title: String,
    teaser: String,
    modifier: Modifier,
    onClick: () -> Unit,
    label: String?,
) {
    // textLabel is left at its default here, so only the string label can add the second line.
    TextLabel(
        size = size,
        modifier = modifier,
        textColor = Color.Blue,
        label = label,
        onClick = onClick,
        labelContent = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title,
                    style = AppTheme.typography.labelMedium,
                )

                Text(
                    modifier = Modifier.padding(start = 3.dp),
                    text = teaser,
                    style = AppTheme.typography.labelMedium,
                )
            }
        }
    )
}

/**
 * Draws a clickable circle. The size is applied first and then aspectRatio(1f), so a non-square
 * DpSize is brought to a square. textColor is used as the card's container colour. Caller content
 * sits above an optional text line, and everything is centred.
 */
@Composable
@Suppress("LongParameterList")
@JvmName("TextLabel")
fun TextLabel(
    size: DpSize,
    modifier: Modifier,
    textColor: Color,
    @StringRes textLabel: Int? = null,
    label: String? = null,
    onClick: () -> Unit,
    labelContent: @Composable () -> Unit,
) {
    // CircleShape clips the card to the square's inscribed circle, so content near the corners is
    // cut off.
    Card(
        modifier = modifier
            .size(size)
            .aspectRatio(1f),
        shape = CircleShape,
        colors = CardDefaults.cardColors(containerColor = textColor),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onClick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            labelContent()

            // label wins over textLabel. With both null, no text line is added and only
            // labelContent appears.
            val text = label ?: textLabel?.let { stringResource(id = it) }
            if (text != null) {
                Text(
                    text = text,
                    style = AppTheme.typography.labelMedium,
                )
            }
        }
    }
}

/**
 * A full-width image 380dp tall, cropped to fill, under a dark gradient, with the caller's logo
 * drawn last so it stays on top.
 */
@Composable
fun BackgroundImage(
    backgroundImageUrl: String,
    modifier: Modifier = Modifier,
    logoContent: @Composable () -> Unit
) {

    val heightDp = 380

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(heightDp.dp)
            .drawWithContent { drawContent() },
    ) {
        AsyncImage(
            modifier = Modifier
                .testTag("IMAGE_VIEW")
                .fillMaxSize(),
            model = backgroundImageUrl,
            placeholder = painterResource(id = R.drawable.placeholder_image),
            contentDescription = null,
            error = painterResource(id = R.drawable.error_image),
            fallback = painterResource(id = R.drawable.error_image),
            contentScale = ContentScale.Crop
        )
        // Before the 0.75 stop the gradient keeps the first colour, so the top three quarters are
        // shaded with black at 30 percent opacity. The shade then deepens to 70 percent near the
        // bottom, which helps content placed there stand out.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0.75f to Color.Black.copy(alpha = 0.3f),
                        0.99f to Color.Black.copy(alpha = 0.7f)
                    )
                )
        )
        // Box stacks children in order, so logoContent is drawn above both the image and the
        // shade.
        logoContent()
    }
}

/**
 * A full-width tap target 140dp tall with the sponsor logo centred in it. Clicks go to
 * onSponsorClick.
 */
@Composable
@JvmName("SponsorLogoButton")
fun SponsorLogoButton(
    widgetSponsorLogo: WidgetSponsorLogo,
    modifier: Modifier = Modifier,
    onSponsorClick: () -> Unit,
    fontColor: Color,
) {

    // The background modifiers draw in order over the same area. The cardBackground layer covers
    // the fontColor layer, which shows only where cardBackground is transparent.
    Box(
        modifier = modifier
            .background(color = fontColor)
            .drawWithContent { drawContent() }
            .fillMaxWidth()
            .height(140.dp)
            .background(color = LocalAppColors.current.palette.cardBackground)
            .clickable {
                onSponsorClick()
            }
    ) {
        SponsorLogo(
            sponsorLogo = widgetSponsorLogo,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Stacks an optional divider, the "sponsored by" caption and the logo image, all centred
 * horizontally.
 */
@Composable
fun SponsorLogo(
    sponsorLogo: WidgetSponsorLogo,
    modifier: Modifier,
    showBadge: Boolean = false,
) {
    Column(
        modifier = modifier.testTag("SPONSOR_VIEW"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // With showBadge set, a divider inset 35dp on each side is drawn 8dp above the caption.
        if (showBadge) {
            val paddingH = 35.dp
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = paddingH, end = paddingH, bottom = 8.dp),
                color = LocalAppColors.current.divider,
            )
        }
        val title = stringResource(id = R.string.sponsored_by)
        Text(
            modifier = Modifier
                .testTag("TEXT_".plus(title))
                .padding(bottom = 5.dp),
            text = title,
            style = AppTheme.typography.labelSmall,
        )

        // The logo URL follows the system dark-theme setting, not the app theme, so a theme forced
        // inside the app does not change which logo is loaded.
        val logoUrl = if (isSystemInDarkTheme()) sponsorLogo.darkLogoUrl else sponsorLogo.logoUrl

        AsyncImage(
            modifier = Modifier
                .testTag("IMAGE_VIEW")
                .sizeIn(maxWidth = 300.dp, maxHeight = 50.dp),
            model = logoUrl,
            placeholder = painterResource(id = R.drawable.ic_loading),
            contentDescription = sponsorLogo.name,
            error = painterResource(id = R.drawable.ic_broken_image),
            fallback = painterResource(id = R.drawable.ic_broken_image),
            alignment = Alignment.TopCenter
        )
    }
}

/**
 * Gives content a coloured full-size surface that scrolls vertically. Pass your own scrollState to
 * read or restore the scroll position; otherwise one is remembered here. Because the column has
 * unbounded height, content must not hold another vertical scroller of unbounded height.
 */
@Composable
@JvmName("ContentSurface")
fun ContentSurface(
    modifier: Modifier,
    containerColor: Color,
    scrollState: ScrollState = rememberScrollState(),
    content: @Composable () -> Unit,
) {

    Surface(
        modifier = modifier.fillMaxSize(),
        color = containerColor,
    ) {
        Column(
            modifier = Modifier.verticalScroll(scrollState)
        ) {
            content()
        }
    }
}

@Composable
@Suppress("LongMethod")
internal fun RateLabel(
    modifier: Modifier = Modifier
) {
    val label = stringResource(id = R.string.doormat_rating_lbl)

    Text(
        modifier = modifier
            .testTag("TEXT_RATE")
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 17.dp),
        text = label,
        style = AppTheme.typography.labelSmall.copy(lineHeight = 18.sp)
    )
}

@Composable
internal fun IconButton(
    tint: Color,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val label = stringResource(id = R.string.text_website)
    androidx.compose.material3.IconButton(
        onClick = onClick,
        modifier = modifier
            .testTag("ICON_BUTTON_$label")
            .size(48.dp),
        content = {
            Icon(
                painter = painterResource(id = R.drawable.ic_website),
                contentDescription = label,
                tint = tint
            )
        }
    )
}

@Composable
@JvmName("SmallIconButton")
internal fun SmallIconButton(
    tint: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val label = stringResource(id = R.string.button_timespan_last_7_days)
    androidx.compose.material3.IconButton(
        onClick = onClick,
        modifier = modifier
            .testTag("ICON_BUTTON_$label")
            .size(16.dp),
        content = {
            Icon(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = label,
                tint = tint
            )
        },
    )
}

/**
 * Lays out a spacer of weight 4.5 and two dates of weight 3.5 each, 11.5 in total. The spacer
 * therefore takes about 39 percent of the width and each date about 30 percent, end-aligned.
 */
@Composable
fun DateRange(
    last7DaysTimestamp: Long,
    todayTimestamp: Long,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(top = 24.dp, end = 24.dp),
    ) {
        // The spacer pushes both dates towards the end, past the 24dp end padding applied to the
        // row.
        Spacer(
            modifier = Modifier
                .weight(4.5f)
        )

        DateView(
            timestamp = last7DaysTimestamp,
        )

        DateView(
            timestamp = todayTimestamp,
        )
    }

}

/**
 * Written as a RowScope extension so it can use weight, which means it can only be called inside a
 * Row.
 */
@Composable
@Suppress("LongMethod")
fun RowScope.DateView(
    timestamp: Long,
    modifier: Modifier = Modifier
) {

    // The timestamp is read as seconds, turned into a Duration and formatted with the DayMonth
    // pattern. A value given in milliseconds would be read as 1000 times larger.
    Text(
        modifier = modifier
            .testTag("DATE_VIEW")
            .weight(3.5f),
        text = timestamp
            .toDuration(DurationUnit.SECONDS)
            .formatMillisWithPattern(
                FormatPattern.DayMonth
            ),
        style = AppTheme.typography.labelMedium,
        textAlign = TextAlign.End,
    )
}

/**
 * A black Surface holding an empty Box. The caller's modifier goes on the Box, not on the Surface.
 */
@Composable
fun SurfaceContainer(modifier: Modifier) {
    Surface(
        color = Color.Black,
    ) {
        Box(
            modifier = modifier.fillMaxSize()
        )
    }
}

/**
 * Same as SurfaceContainer, except that the filler is a Spacer.
 */
@Composable
@Suppress("LongMethod")
fun EmptySurfaceContainer(
    modifier: Modifier,
) {
    Surface(
        color = Color.Black,
    ) {
        Spacer(
            modifier = modifier.fillMaxSize()
        )
    }
}

/**
 * Draws nothing for Neutral. Up gets the up arrow tinted with the positive colour, and every other
 * trend gets the down arrow tinted with the negative colour.
 */
@Composable
@JvmName("TrendIcon")
fun TrendIcon(
    trend: WidgetTrend,
    modifier: Modifier = Modifier,
    size: Dp,
) {

    // The early return happens before any stringResource read, so a neutral trend takes up no
    // space at all.
    if (trend == WidgetTrend.Neutral)
        return
    val description: String
    val tint: Color
    val imageId: Int

    // Only Up is tested here, so any value other than Neutral or Up falls to the down-arrow
    // branch.
    if (trend == WidgetTrend.Up) {
        description = stringResource(id = R.string.arrow_up_iconOf)
        tint = LocalAppColors.current.palette.positive
        imageId = R.drawable.ic_trendup
    } else {
        description = stringResource(id = R.string.arrow_down_iconOf)
        tint = LocalAppColors.current.palette.negative
        imageId = R.drawable.ic_trenddown
    }

    Icon(
        painter = painterResource(id = imageId),
        contentDescription = description,
        tint = tint,
        modifier = modifier
            .testTag("TREND_ICON")
            .size(size),
    )
}
