/*
 * Builds the e-paper screens in Compose: a single-page onboarding screen, an onboarding carousel
 * inside a modal bottom sheet, and a cover screen for one selected date. The standalone screen and
 * every carousel page render through OnboardingContent, which stacks a looping Lottie animation
 * over a title and description. Colors come from LocalEPaperThemeColors, whose colorState picks
 * the light or dark value of a pair, and resolveColor applies it to the text color pair. onEvent
 * callbacks receive plain strings: the title shown or the button text clicked. The cover screen
 * calls onRefresh when its lifecycle resumes.
 */
package sg.com.selsadex.platform.android.epaper.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import calendar.CalendarTextStyles
import calendardefaults.rememberCalendarTextStyles
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import cover.EPaperCoverDateFormats
import cover.EPaperCoverTextStyles
import coverdefaults.rememberCoverTextStyles
import defaults.rememberCarouselData
import defaults.rememberCoverButtonData
import defaults.rememberOnboardingData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import model.EPaperCarouselData
import epaper.data.EPaperCoverButtonData
import epaper.data.EPaperCoverButtonState
import model.EPaperCoverButtonStates
import epaper.data.EPaperOnboardingScreenData
import onboarding.EPaperTextStyles
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.commonutil.screen.isTablet
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperCalendarColors
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperCoverColors
import sg.com.selsadex.platform.android.epaper.ui.component.OnboardingCarouselActions
import sg.com.selsadex.platform.android.epaper.ui.component.PagerIndicator
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperTheme
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperThemeColors
import sg.com.selsadex.platform.android.epaper.ui.theme.LocalEPaperThemeColors
import styledefaults.defaultTextStyles

/**
 * Fixed-height call-to-action button: height and the heightIn cap both pin it at 48dp, and the Int
 * passed to RoundedCornerShape is a percent, so corners round to 40% of the shorter side (about
 * 19dp at 48dp high). Zero content padding leaves the whole width for the label. The container
 * color comes from the buttonColor pair and the label color from the text pair through
 * resolveColor, both read from LocalEPaperThemeColors, so callers here place it inside an
 * EPaperTheme.
 */
@Composable
@JvmName("ctaButton")
fun CTAButton(
    textStyle: TextStyle,
    colors: EPaperOnboardingScreenColors,
    buttonText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val themeColors = LocalEPaperThemeColors.current
    Button(
        onClick = onClick,
        modifier = modifier.height(48.dp).heightIn(max = 48.dp),
        shape = RoundedCornerShape(40),
        colors = ButtonDefaults.buttonColors(
            containerColor = themeColors.colorState(colors.buttonColor, colors.buttonColorDark).value,
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        Text(
            text = buttonText,
            style = textStyle.copy(color = themeColors.resolveColor(colors)),
        )
    }
}

/**
 * Shows the day of week and date of calendarSelectedDate, then the cover key mapped to that date,
 * then the footer. The default dateFormats are built from the locale parameter given earlier in
 * the list, so passing a different locale changes both formats unless dateFormats is also passed.
 */
@Composable
fun EPaperCoverScreen(
    calendarSelectedDate: Date,
    ePaperCoverMap: ImmutableMap<Date, String>,
    modifier: Modifier = Modifier,
    dates: ImmutableList<Date> = persistentListOf(),
    columns: Int = 3,
    isLoading: Boolean = false,
    locale: Locale = Locale.ENGLISH,
    footerText: String = "",
    colors: EPaperCoverScreenColors = EPaperCoverScreenColors(),
    textStyles: EPaperCoverTextStyles = rememberCoverTextStyles(),
    dateFormats: EPaperCoverDateFormats = EPaperCoverDateFormats(
        SimpleDateFormat(FormatPattern.CueEPaperMainCoverDayOfWeek.pattern, locale),
        SimpleDateFormat(FormatPattern.CueEPaperMainCoverDate.pattern, locale),
    ),
    calendarTextStyles: CalendarTextStyles = rememberCalendarTextStyles(),
    calendarColors: EPaperCalendarColors = EPaperCalendarColors(),
    coverColors: EPaperCoverColors = EPaperCoverColors(),
    buttonState: EPaperCoverButtonState = EPaperCoverButtonStates,
    buttonData: EPaperCoverButtonData = rememberCoverButtonData(locale),
    onCoverClick: (String) -> Unit = {},
    onDateSelected: (Date) -> Unit = {},
    onRefresh: (Date) -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    val lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle
    // The observer below is created once per lifecycle, so it would otherwise keep the date
    // captured at its creation; reading this state on resume gives the latest selected date
    // instead.
    val currentSelectedDate = rememberUpdatedState(calendarSelectedDate)
    // Reloads the covers of the selected date whenever the screen comes back to the foreground.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onRefresh(currentSelectedDate.value)
            }
        }
        // With the standard lifecycle registry, an observer added while the lifecycle is already
        // resumed is caught up through ON_CREATE, ON_START and ON_RESUME, so onRefresh also runs
        // once when the screen first appears.
        lifecycle.addObserver(observer)
        // Removing the observer when the lifecycle key changes or the screen leaves composition
        // keeps a stale observer from calling an old onRefresh.
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
    // Only forwards the clicked cover key to onCoverClick; the key shown and the key passed are
    // the same string.
    val ePaperClickHandling: (String) -> Unit = { coverKey ->
        onCoverClick(coverKey)
    }
    EPaperTheme {
        Column(modifier = modifier.fillMaxSize()) {
            Text(text = dateFormats.dayOfWeek.format(calendarSelectedDate))
            Text(text = dateFormats.date.format(calendarSelectedDate))
            // Date equality compares exact milliseconds, so a map key that differs from the
            // selected date by any time of day finds nothing, and then no cover text is shown at
            // all.
            ePaperCoverMap[calendarSelectedDate]?.let { coverKey ->
                Text(
                    text = coverKey,
                    modifier = Modifier.clickable { ePaperClickHandling(coverKey) },
                )
            }
            Text(text = footerText)
        }
    }
}

/**
 * Hosts the carousel in a modal sheet whose default state skips the partially expanded stop, so it
 * is either fully open or hidden. The same sheetState goes to the content so its actions can work
 * on this sheet, and the modifier is applied to the content rather than the sheet itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("ePaperOnboardingCarouselBottomSheet")
fun EPaperOnboardingCarouselBottomSheet(
    modifier: Modifier = Modifier,
    locale: Locale = Locale.ENGLISH,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    carouselData: EPaperCarouselData = rememberCarouselData(),
    textStyles: EPaperTextStyles = defaultTextStyles(),
    colors: EPaperOnboardingScreenColors = EPaperOnboardingScreenColors(),
    sheetColors: EPaperOnboardingCarouselBottomSheetColors = EPaperOnboardingCarouselBottomSheetColors(),
    onDismiss: () -> Unit = {},
    onButtonClick: () -> Unit = {},
    onEvent: (String) -> Unit = {},
) {
    EPaperTheme {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
        ) {
            EPaperOnboardingCarouselBottomSheetContent(
                sheetState = sheetState,
                modifier = modifier,
                locale = locale,
                carouselData = carouselData,
                textStyles = textStyles,
                colors = colors,
                sheetColors = sheetColors,
                onButtonClick = onButtonClick,
                onEvent = onEvent,
            )
        }
    }
}

/**
 * Multi-page onboarding carousel: a pager fills the upper area and a pager indicator with action
 * buttons sits below. The page count lambda reads carouselData.pages.size, and the effect indexes
 * pages by currentPage, so pages needs at least one entry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("ePaperOnboardingCarouselBottomSheetContent")
fun EPaperOnboardingCarouselBottomSheetContent(
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    locale: Locale = Locale.ENGLISH,
    carouselData: EPaperCarouselData = rememberCarouselData(),
    textStyles: EPaperTextStyles = defaultTextStyles(),
    colors: EPaperOnboardingScreenColors = EPaperOnboardingScreenColors(),
    sheetColors: EPaperOnboardingCarouselBottomSheetColors = EPaperOnboardingCarouselBottomSheetColors(),
    onButtonClick: () -> Unit = {},
    onEvent: (String) -> Unit = {},
) {
    val pagerState = rememberPagerState(pageCount = { carouselData.pages.size })
    // Keyed on currentPage, so onEvent gets each page's title once it becomes current, including
    // page 0 when the sheet opens; swiping back to a page reports it again.
    LaunchedEffect(pagerState.currentPage) {
        onEvent(carouselData.pages[pagerState.currentPage].title)
    }
    val themeColors = LocalEPaperThemeColors.current
    // Takes 80% of the available height and pads above the navigation bar so the bottom actions
    // stay reachable; the background picks the light or dark sheet color.
    Column(
        modifier = modifier
            .fillMaxHeight(0.8f)
            .navigationBarsPadding()
            .background(themeColors.colorState(sheetColors.backgroundColor, sheetColors.backgroundColorDark).value),
    ) {
        // weight(1f) gives the pager all height left after the indicator and actions column below
        // is measured at its wrapped height.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalPager(state = pagerState) { page ->
                val item = carouselData.pages[page]
                OnboardingContent(
                    title = item.title,
                    description = item.description,
                    animationRes = item.animationRes,
                    colors = colors,
                    textStyles = textStyles,
                )
            }
        }
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Gets the selected-indicator color pair first and the plain indicator pair second,
            // each resolved for the current theme, plus the pager state it follows.
            PagerIndicator(
                themeColors.colorState(sheetColors.selectedIndicatorColor, sheetColors.selectedIndicatorColorDark).value,
                themeColors.colorState(sheetColors.indicatorColor, sheetColors.indicatorColorDark).value,
                pagerState,
                Modifier.wrapContentHeight().fillMaxWidth(),
            )
            // Shares the pager state and sheet state with the pager above and the enclosing sheet;
            // onButtonClick is the only click callback handed to it.
            OnboardingCarouselActions(
                pagerState,
                sheetState,
                Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 40.dp, end = 24.dp, bottom = 20.dp),
                locale,
                sheetColors,
                textStyles,
                onButtonClick,
            )
        }
    }
}

/**
 * Single-page onboarding: the content takes all height above the actions via weight(1f), and the
 * actions sit at their natural height at the bottom.
 */
@Composable
@JvmName("ePaperOnboardingScreen")
fun EPaperOnboardingScreen(
    modifier: Modifier = Modifier,
    locale: Locale = Locale.ENGLISH,
    onboardingData: EPaperOnboardingScreenData = rememberOnboardingData(locale),
    textStyles: EPaperTextStyles = defaultTextStyles(),
    colors: EPaperOnboardingScreenColors = EPaperOnboardingScreenColors(),
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onEvent: (String) -> Unit = {},
) {
    val context = LocalContext.current
    // Keyed on Unit, so the title is reported once when the screen enters composition and not
    // again on recomposition, even if onboardingData changes.
    LaunchedEffect(Unit) {
        onEvent(onboardingData.title)
    }
    EPaperTheme {
        Column(
            modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OnboardingContent(
                title = onboardingData.title,
                description = onboardingData.description,
                animationRes = onboardingData.animationRes,
                colors = colors,
                textStyles = textStyles,
                modifier = Modifier.weight(1f),
            )
            OnboardingActionsContent(
                context = context,
                textStyles = textStyles,
                colors = colors,
                primaryButtonText = onboardingData.primaryButtonText,
                secondaryButtonText = onboardingData.secondaryButtonText,
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onSecondaryClick,
                onEvent = onEvent,
            )
        }
    }
}

/**
 * Shows an uppercased primary button and a clickable uppercased secondary text below it. Each
 * click first reports the original, non-uppercased text to onEvent and only then calls its own
 * click callback.
 */
@Composable
@JvmName("onboardingActionsContent")
fun OnboardingActionsContent(
    context: Context,
    modifier: Modifier = Modifier,
    textStyles: EPaperTextStyles = defaultTextStyles(),
    colors: EPaperOnboardingScreenColors = EPaperOnboardingScreenColors(),
    primaryButtonText: String = "",
    secondaryButtonText: String = "",
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onEvent: (String) -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CTAButton(
            textStyle = textStyles.button,
            colors = colors,
            buttonText = primaryButtonText.uppercase(Locale.ROOT),
            modifier = Modifier.padding(top = 36.dp),
            onClick = {
                onEvent(primaryButtonText)
                onPrimaryClick()
            },
        )
        Text(
            text = secondaryButtonText.uppercase(Locale.ROOT),
            modifier = Modifier
                .padding(start = 30.dp, top = 25.dp, end = 30.dp)
                .clickable {
                    onEvent(secondaryButtonText)
                    onSecondaryClick()
                },
            textAlign = TextAlign.Center,
            style = textStyles.secondaryAction.copy(color = LocalEPaperThemeColors.current.resolveColor(colors)),
        )
    }
}

/**
 * Stacks an animation area over a text block; the animation column takes the remaining height via
 * weight(1f) and keeps 36dp below it for the text.
 */
@Composable
fun OnboardingContent(
    title: String,
    description: String,
    animationRes: Int,
    colors: EPaperOnboardingScreenColors,
    textStyles: EPaperTextStyles,
    modifier: Modifier = Modifier,
) {
    // The composition loads asynchronously and its value is null until ready, so LottieAnimation
    // draws nothing during loading; a new animationRes gives a new spec and loads again.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes))
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(bottom = 36.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // On tablets the animation is capped at 360dp high; on phones it fills 90% of the
            // animation column's height, so it scales with the screen.
            val animationModifier = if (isTablet()) {
                Modifier.heightIn(max = 360.dp).align(Alignment.CenterHorizontally)
            } else {
                Modifier.fillMaxHeight(0.9f).align(Alignment.CenterHorizontally)
            }
            LottieAnimation(
                composition = composition.value,
                modifier = animationModifier,
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Fit,
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val themeColors = LocalEPaperThemeColors.current
            Text(
                text = title,
                style = textStyles.title.copy(color = themeColors.resolveColor(colors)),
            )
            // minLines = 3 reserves three lines even for short text, so the layout keeps the same
            // height across carousel pages; width stops at 340dp on wide screens.
            Text(
                text = description,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .widthIn(max = 340.dp),
                overflow = TextOverflow.Ellipsis,
                minLines = 3,
                style = textStyles.description.copy(color = themeColors.resolveColor(colors)),
            )
        }
    }
}

/**
 * Resolves the text color pair of the given colors to one Color for the current theme through
 * colorState; the title, description, button label and secondary action all use it, so they always
 * share a color.
 */
fun EPaperThemeColors.resolveColor(
    colors: EPaperOnboardingScreenColors,
): Color = colorState(
    colors.textColor,
    colors.textColorDark,
).value
