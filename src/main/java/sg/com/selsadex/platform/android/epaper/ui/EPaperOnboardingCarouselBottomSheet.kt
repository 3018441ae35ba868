/*
 * Both composables follow one shape. Each opens a restart group, resolves every omitted parameter
 * from its bit in default and builds the UI inside compose. Each then registers a restart lambda
 * that holds the raw arguments and the same bits, so every restart resolves the defaults again.
 * The outer function only themes the sheet and hands the resolved values to the body lambda. The
 * content function owns the pager state, which the pager, the indicator, the button and the
 * page-view effect all share.
 */
package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.compose
import java.util.Locale
import onboarding.OnboardingData
import paperboy.PaperBoyEvent
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperOnboardingCarouselCTAButton
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperOnboardingHorizontalPageIndicator
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperTheme
import sg.com.selsadex.platform.android.epaper.ui.theme.LocalEPaperColors
import styles.EPaperTextStyles

/*
 * The e-paper onboarding carousel, a bottom sheet (the onboarding screen's "learn more" opens it):
 * the onboarding pages in a pager, each page reporting ONBOARDING_SCREENVIEW when it settles, the
 * pages' indicator and the button that moves on and, on the last page, closes the sheet and
 * completes the carousel. Hand-driven, as the Compose compiler emits it: the sheet's body
 * EPaperOnboardingCarouselBottomSheetBodyLambda and content EPaperOnboardingCarouselBottomSheetSheetLambda,
 * the pages EPaperOnboardingCarouselBottomSheetPageLambda, restart lambdas
 * EPaperOnboardingCarouselBottomSheetUpdateLambda and EPaperOnboardingCarouselBottomSheetContentUpdateLambda.
 */

/** defaultBits 1/2/64/128/256/512: modifier, locale, bottomSheetColors and the three callbacks take their defaults. */
@OptIn(ExperimentalMaterial3Api::class)
fun EPaperOnboardingCarouselBottomSheet(
    modifier: Modifier,
    locale: Locale,
    sheetState: SheetState,
    data: OnboardingData,
    textStyles: EPaperTextStyles,
    colors: EPaperOnboardingScreenColors,
    bottomSheetColors: EPaperOnboardingCarouselBottomSheetColors,
    onDismissed: () -> Unit,
    onOnboardingCarouselCompleted: () -> Unit,
    onEvent: (PaperBoyEvent) -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    // Must stay paired with endRestartGroup below, since the calls between them are what Compose
    // reruns when this scope is invalidated.
    val c = composer.startRestartGroup(-2016345585)
    // Each set bit of default means the caller left that parameter out. For example, default = 3
    // (1 + 2) gives Modifier and Locale.ENGLISH, while every other argument is used as passed.
    val usedModifier = if (default and 1 != 0) Modifier else modifier
    val usedLocale = if (default and 2 != 0) Locale.ENGLISH else locale
    val usedSheetColors = if (default and 64 != 0) EPaperOnboardingCarouselBottomSheetColors() else bottomSheetColors
    val dismissed = if (default and 128 != 0) EPaperOnboardingCarouselBottomSheetLambda1 else onDismissed
    val completed = if (default and 256 != 0) EPaperOnboardingCarouselBottomSheetLambda2 else onOnboardingCarouselCompleted
    val event = if (default and 512 != 0) EPaperOnboardingCarouselBottomSheetLambda3 else onEvent
    c.compose {
        EPaperTheme {
            // The body lambda is built and invoked at once with the current composer and a changed
            // mask of 0, so it is told nothing about which arguments are unchanged.
            EPaperOnboardingCarouselBottomSheetBodyLambda(usedSheetColors, usedModifier, dismissed, sheetState, usedLocale, data, textStyles, colors,
                completed, event)(currentComposer, 0)
        }
    }
    // endRestartGroup gives null when the group read no state, and then no restart is registered.
    // The lambda gets the raw arguments, not the resolved ones, so the defaults are worked out
    // again on restart.
    c.endRestartGroup()?.updateScope(
        EPaperOnboardingCarouselBottomSheetUpdateLambda(modifier, locale, sheetState, data, textStyles, colors, bottomSheetColors, onDismissed,
            onOnboardingCarouselCompleted, onEvent, changed, default)
    )
}

/** The sheet's content: at most 80% of the height, the pager over the indicator and the button. defaultBits 2/4/256: modifier, locale, onEvent. */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
fun EPaperOnboardingCarouselBottomSheetContent(
    sheetState: SheetState,
    modifier: Modifier?,
    locale: Locale,
    data: OnboardingData,
    textStyles: EPaperTextStyles,
    colors: EPaperOnboardingScreenColors,
    bottomSheetColors: EPaperOnboardingCarouselBottomSheetColors,
    onOnboardingCarouselCompleted: () -> Unit,
    onEvent: (PaperBoyEvent) -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val c = composer.startRestartGroup(1754340219)
    // A null modifier also counts as left out: with default = 0 and modifier null, Modifier is
    // still used.
    val usedModifier = if (default and 2 != 0 || modifier == null) Modifier else modifier
    val usedLocale = if (default and 4 != 0) Locale.ENGLISH else locale
    val event = if (default and 256 != 0) EPaperOnboardingCarouselBottomSheetContentLambda2 else onEvent
    c.compose {
        // The pager state is remembered, so the settled page survives recomposition; the page
        // count comes from data through the lambda rather than being fixed here.
        val pagerState = rememberPagerState(pageCount = EPaperOnboardingCarouselBottomSheetPageCountLambda(data))
        val context = LocalContext.current
        // Once for the first page and again each time the settled page changes.
        LaunchedEffect(pagerState.currentPage) { EPaperOnboardingCarouselBottomSheetContentEffect(event, data, pagerState, context).run() }
        // Read once here and used both for the background and for picking the indicator's dark or
        // light colours.
        val themeColors = LocalEPaperColors.current
        // The caller's modifier comes first, and because navigationBarsPadding precedes
        // background, the sheet colour fills only the area inside the navigation bar inset.
        Column(
            modifier = usedModifier.fillMaxHeight(0.8f).navigationBarsPadding()
                .background(themeColors.colorState(bottomSheetColors.backgroundColorLight, bottomSheetColors.backgroundColorDark).value),
        ) {
            // weight(1f) gives the pager whatever height is left after the bottom column, so the
            // indicator and button keep their size on short screens.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                HorizontalPager(
                    state = pagerState,
                    pageContent = EPaperOnboardingCarouselBottomSheetPageLambda(data, textStyles, colors) as @Composable PagerScope.(Int) -> Unit,
                )
            }
            Column(modifier = Modifier.wrapContentHeight(), horizontalAlignment = Alignment.CenterHorizontally) {
                val dark = themeColors.isDark
                // The indicator reads the same pagerState as the pager, so it follows both swipes
                // and the button's page moves.
                EPaperOnboardingHorizontalPageIndicator(
                    if (dark) bottomSheetColors.activeIndicatorDark else bottomSheetColors.activeIndicatorLight,
                    if (dark) bottomSheetColors.inactiveIndicatorDark else bottomSheetColors.inactiveIndicatorLight,
                    pagerState, Modifier.wrapContentHeight().fillMaxWidth(), currentComposer, 0, 0,
                )
                // The completion callback goes in as passed, since this function gives it no
                // default. The button also gets sheetState so that it can close the sheet.
                EPaperOnboardingCarouselCTAButton(
                    pagerState, sheetState,
                    Modifier.fillMaxWidth().padding(start = 24.dp, top = 40.dp, end = 24.dp, bottom = 20.dp),
                    usedLocale, bottomSheetColors, textStyles, onOnboardingCarouselCompleted, currentComposer, 0, 0,
                )
            }
        }
    }
    // modifier is handed on even when it is null; the restart re-enters this function, where a
    // null modifier again resolves to Modifier.
    c.endRestartGroup()?.updateScope(
        EPaperOnboardingCarouselBottomSheetContentUpdateLambda(sheetState, modifier, locale, data, textStyles, colors, bottomSheetColors,
            onOnboardingCarouselCompleted, onEvent, changed, default)
    )
}
