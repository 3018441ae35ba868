/*
 * Draws the onboarding bottom sheet's page content, page dots and action button.
 * ePaperOnboardingCarouselContent only reorders its arguments for EPaperOnboardingCarouselContent,
 * which hands them to OnboardingContent. The indicator reads the PagerState, and the button builds
 * a localized context and a coroutine scope for its click and label. PagerIndicator and
 * OnboardingCarouselActions are the composable entries, and both pass 0 for changed and
 * defaultBits. PagerIndicator turns Colors into packed Longs, and OnboardingCarouselActions makes
 * the button full width.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read
import app.util3.AppUtils
import java.util.Locale
import sg.com.selsadex.platform.android.epaper.ui.EPaperOnboardingCarouselBottomSheetColors
import sg.com.selsadex.platform.android.epaper.ui.EPaperOnboardingScreenColors
import sg.com.selsadex.platform.android.epaper.ui.OnboardingContent
import sg.com.selsadex.platform.android.epaper.ui.theme.LocalEPaperColors
import styles.EPaperTextStyles

/*
 * The onboarding carousel's parts (the bottom sheet's pages, their indicator and the button that
 * moves on, then closes the sheet on the last page). Hand-driven, as the Compose compiler emits them,
 * with their restart lambdas (EPaperOnboardingCarouselContentLambda,
 * EPaperOnboardingHorizontalPageIndicatorLambda, EPaperOnboardingCarouselCTAButtonSlot); the
 * button's label is EPaperOnboardingCarouselCTAButtonBody, its click EPaperOnboardingCarouselCTAButtonOnClick.
 */

/** A carousel page for a pager page (EPaperOnboardingCarouselBottomSheetPageLambda). */
internal fun ePaperOnboardingCarouselContent(
    imageRes: Int,
    modifier: Modifier,
    title: String,
    description: String,
    textStyles: EPaperTextStyles,
    colors: EPaperOnboardingScreenColors,
    composer: Composer,
    changed: Int,
    default: Int,
) = EPaperOnboardingCarouselContent(imageRes, changed, default, textStyles, composer, modifier, title, description, colors)

/** A page: the onboarding page's animation over its title and description. defaultBits 2: modifier. */
internal fun EPaperOnboardingCarouselContent(
    lottieRawRes: Int,
    changed: Int,
    defaultFlags: Int,
    textStyles: EPaperTextStyles,
    composer: Composer,
    modifier: Modifier,
    title: String,
    description: String,
    colors: EPaperOnboardingScreenColors,
) {
    // Here composer is not nullable, unlike the button's, so no null check is made.
    val c = composer.startRestartGroup(-1632532090)
    val usedModifier = if (defaultFlags and 2 != 0) Modifier else modifier
    // The resolved modifier is used here, while the restart lambda below gets the raw one with
    // defaultFlags.
    c.compose { OnboardingContent(title, description, lottieRawRes, colors, textStyles, usedModifier) }
    c.endRestartGroup()?.updateScope(
        EPaperOnboardingCarouselContentLambda(lottieRawRes, changed, defaultFlags, textStyles, modifier, title, description, colors)
    )
}

/** One dot per page, the current one in the active colour. defaultBits 8: modifier. */
internal fun EPaperOnboardingHorizontalPageIndicator(
    activeIndicatorColor: Long,
    inactiveIndicatorColor: Long,
    pagerState: PagerState,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    defaultFlags: Int,
) {
    // Fixed group key, paired with the endRestartGroup below.
    val c = composer.startRestartGroup(1315484040)
    val usedModifier = if (defaultFlags and 8 != 0) Modifier else modifier
    c.compose {
        // Arrangement.Center groups the dots in the middle of the row instead of spreading them
        // out.
        Row(modifier = usedModifier, horizontalArrangement = Arrangement.Center) {
            // currentPage is read during composition, so the dots recompose when the page changes;
            // with 3 pages on page 1 they are inactive, active, inactive.
            repeat(pagerState.pageCount) { page ->
                val color = if (page == pagerState.currentPage) activeIndicatorColor else inactiveIndicatorColor
                // A 4 dp padding around an 8 dp circle puts the dot centres 16 dp apart.
                Box(Modifier.padding(4.dp).size(8.dp).background(Color(color.toULong()), CircleShape))
            }
        }
    }
    // The raw modifier is stored with defaultFlags, so bit 8 is applied again on restart.
    c.endRestartGroup()?.updateScope(
        EPaperOnboardingHorizontalPageIndicatorLambda(activeIndicatorColor, inactiveIndicatorColor, pagerState, modifier, changed, defaultFlags)
    )
}

/** The indicator for a composable caller, in the given colours. */
@Composable
internal fun PagerIndicator(activeColor: Color, inactiveColor: Color, pagerState: PagerState, modifier: Modifier = Modifier) =
    EPaperOnboardingHorizontalPageIndicator(activeColor.value.toLong(), inactiveColor.value.toLong(), pagerState, modifier, currentComposer, 0, 0)

/**
 * The carousel's button: "next" moves on a page, "get started" on the last page closes the sheet
 * and completes the carousel. defaultBits 4: modifier.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
internal fun EPaperOnboardingCarouselCTAButton(
    pagerState: PagerState,
    sheetState: SheetState,
    modifier: Modifier,
    locale: Locale,
    bottomSheetColors: EPaperOnboardingCarouselBottomSheetColors,
    textStyles: EPaperTextStyles,
    onOnboardingCarouselCompleted: () -> Unit,
    composer: Composer?,
    changed: Int,
    defaultBits: Int,
) {
    // composer must not be null, since the !! throws otherwise.
    val c = composer!!.startRestartGroup(-803066917)
    val usedModifier = if (defaultBits and 4 != 0) Modifier else modifier
    // The current context and the carousel's locale go to AppUtils.createLocalizedContext, and the
    // result, not LocalContext, is handed to the label body.
    val updatedContext = AppUtils.createLocalizedContext(c.read { LocalContext.current }, locale)
    c.compose {
        // This scope is tied to the composition and given to the click action; its jobs are
        // cancelled when the button leaves the composition.
        val scope = rememberCoroutineScope()
        val dark = LocalEPaperColors.current.isDark
        // RoundedCornerShape(40) takes a percent, so each corner rounds to 40 percent of the
        // shorter side.
        Button(
            onClick = EPaperOnboardingCarouselCTAButtonOnClick(pagerState, scope, sheetState, onOnboardingCarouselCompleted),
            modifier = usedModifier,
            shape = RoundedCornerShape(40),
            colors = ButtonDefaults.buttonColors(containerColor = Color((if (dark) bottomSheetColors.ctaButtonDark else bottomSheetColors.ctaButtonLight).toULong())),
            content = EPaperOnboardingCarouselCTAButtonBody(pagerState, updatedContext, textStyles, bottomSheetColors) as @Composable RowScope.() -> Unit,
        )
    }
    // The raw locale is stored, so a restart builds the localized context again.
    c.endRestartGroup()?.updateScope(
        EPaperOnboardingCarouselCTAButtonSlot(pagerState, sheetState, modifier, locale, bottomSheetColors, textStyles, onOnboardingCarouselCompleted, changed, defaultBits)
    )
}

/** The carousel's actions for a composable caller: its button, full width. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OnboardingCarouselActions(
    pagerState: PagerState,
    sheetState: SheetState,
    modifier: Modifier,
    locale: Locale,
    sheetColors: EPaperOnboardingCarouselBottomSheetColors,
    textStyles: EPaperTextStyles,
    onButtonClick: () -> Unit,
) = EPaperOnboardingCarouselCTAButton(pagerState, sheetState, modifier.fillMaxWidth(), locale, sheetColors, textStyles, onButtonClick, currentComposer, 0, 0)
