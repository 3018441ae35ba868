/*
 * Every composable here resolves omitted parameters from its default bits, draws inside compose
 * and registers a restart lambda that holds its raw arguments. EPaperOnboardingScreen reads the
 * context once and passes it to both the screen-view effect and the body. OnboardingActionsContent
 * hands its context, the event callback and the unmodified labels to its click handlers, and draws
 * its main action through CTAButton. The public OnboardingContent only forwards to its composable
 * overload.
 */
package sg.com.selsadex.platform.android.epaper.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read
import epaper.data.EPaperOnboardingScreenData
import java.util.Locale
import paperboy.PaperBoyEvent
import sg.com.selsadex.platform.android.epaper.ui.theme.LocalEPaperColors
import styles.EPaperTextStyles

/*
 * The e-paper onboarding screen (the e-paper tab shows it until the reader skips or learns more): a
 * page (title, description, animation) over a "learn more" button and a "skip" action, each of
 * which reports ONBOARDING_BUTTON_CLICKED (LearnMoreClick, SkipClick); the screen reports
 * ONBOARDING_SCREENVIEW once when it shows. Hand-driven, as the Compose compiler emits it: body
 * OnboardingScreenContent, restart lambdas OnboardingScreenCall, OnboardingActionsCall,
 * OnboardingContentCall, CtaButtonCall.
 */

/** defaultBits 1/2/8/16/32/64/128: modifier, locale, textStyles, colors and the three callbacks take their defaults. */
fun EPaperOnboardingScreen(
    modifier: Modifier,
    locale: Locale?,
    data: EPaperOnboardingScreenData,
    textStyles: EPaperTextStyles,
    colors: EPaperOnboardingScreenColors,
    onLearnMoreClicked: () -> Unit,
    onSkipClicked: () -> Unit,
    onEvent: (PaperBoyEvent) -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val c = composer.startRestartGroup(-1216441434)
    val usedModifier = if (default and 1 != 0) Modifier else modifier
    // Unlike modifier, a null locale with bit 2 clear stays null and is passed on as null. With
    // default = 2, any locale given is replaced by Locale.ENGLISH.
    val usedLocale = if (default and 2 != 0) Locale.ENGLISH else locale
    val usedStyles = if (default and 8 != 0) EPaperTextStyles() else textStyles
    val usedColors = if (default and 16 != 0) EPaperOnboardingScreenColors() else colors
    val learnMore = if (default and 32 != 0) OnboardingScreenNoOpAction1 else onLearnMoreClicked
    val skip = if (default and 64 != 0) OnboardingScreenNoOpAction2 else onSkipClicked
    val event = if (default and 128 != 0) OnboardingScreenNoOpEvent else onEvent
    // Read once, so the screen-view effect and the body receive the same context.
    val context = c.read { LocalContext.current }
    // Keyed on data only: the screen view is sent on first composition and again whenever data
    // changes, not on every recomposition.
    c.compose { LaunchedEffect(data) { sendOnboardingScreenView(event, data, context) } }
    // The body lambda receives the resolved values and is invoked at once with this composer and a
    // changed mask of 0, outside the compose block above.
    OnboardingScreenContent(usedLocale, usedModifier, context, usedStyles, usedColors, learnMore, skip, data, event)(c, 0)
    // The restart lambda keeps the raw arguments and bits, so the defaults are resolved again when
    // this scope reruns.
    c.endRestartGroup()?.updateScope(OnboardingScreenCall(modifier, locale, data, textStyles, colors, onLearnMoreClicked, onSkipClicked, onEvent, changed, default))
}

/** The page: its animation over its title and description. defaultBits 2: modifier. */
fun OnboardingContent(
    lottieRawRes: Int,
    changed: Int,
    default: Int,
    textStyles: EPaperTextStyles,
    composer: Composer,
    modifier: Modifier,
    title: String,
    description: String,
    colors: EPaperOnboardingScreenColors,
) {
    val c = composer.startRestartGroup(1468960367)
    val usedModifier = if (default and 2 != 0) Modifier else modifier
    // This picks the other OnboardingContent overload by its shorter parameter list, which has no
    // composer arguments. A call matching this signature would call this function again.
    c.compose { OnboardingContent(title, description, lottieRawRes, colors, textStyles, usedModifier) }
    c.endRestartGroup()?.updateScope(OnboardingContentCall(lottieRawRes, changed, default, textStyles, modifier, title, description, colors))
}

/** The "learn more" button over the "skip" action, in capitals. defaultBits 2/64/128/256: modifier and the callbacks. */
fun OnboardingActionsContent(
    context: Context,
    modifier: Modifier,
    textStyles: EPaperTextStyles,
    colors: EPaperOnboardingScreenColors,
    learnMoreText: String,
    skipText: String,
    onLearnMoreClicked: () -> Unit,
    onSkipClicked: () -> Unit,
    onEvent: (PaperBoyEvent) -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val c = composer.startRestartGroup(-1933232300)
    val usedModifier = if (default and 2 != 0) Modifier else modifier
    val learnMore = if (default and 64 != 0) OnboardingActionsNoOpAction1 else onLearnMoreClicked
    val skip = if (default and 128 != 0) OnboardingActionsNoOpAction2 else onSkipClicked
    val event = if (default and 256 != 0) OnboardingActionsNoOpEvent else onEvent
    c.compose {
        Column(modifier = usedModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // Labels are upper-cased with Locale.ROOT, so a device language with special case
            // rules, such as Turkish dotted i, cannot change them; the click handler still gets
            // the original text. Passing 0 as default makes CTAButton use this modifier and
            // handler as given.
            CTAButton(textStyles.button, colors, learnMoreText.uppercase(Locale.ROOT), Modifier.padding(top = 36.dp),
                LearnMoreClick(learnMore, event, learnMoreText, context), androidx.compose.runtime.currentComposer, 0, 0)
            // Skip is clickable text rather than a button. Its style is secondaryAction with only
            // the colour replaced from the theme.
            Text(
                text = skipText.uppercase(Locale.ROOT),
                modifier = Modifier.padding(start = 30.dp, top = 25.dp, end = 30.dp).clickable(onClick = SkipClick(skip, event, skipText, context)),
                textAlign = TextAlign.Center,
                style = textStyles.secondaryAction.copy(color = LocalEPaperColors.current.resolveColor(colors)),
            )
        }
    }
    c.endRestartGroup()?.updateScope(OnboardingActionsCall(context, modifier, textStyles, colors, learnMoreText, skipText, onLearnMoreClicked, onSkipClicked, onEvent, changed, default))
}

/** The 48 dp pill button in the theme's CTA colour, its label drawn by CtaButtonContent. defaultBits 8/16: modifier, onClick. */
@Suppress("UNCHECKED_CAST")
fun CTAButton(
    textStyle: TextStyle,
    colors: EPaperOnboardingScreenColors,
    buttonText: String,
    modifier: Modifier,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val c = composer.startRestartGroup(-1785208216)
    val usedModifier = if (default and 8 != 0) Modifier else modifier
    // A defaulted onClick reuses the same object that the actions row uses as its default
    // learn-more handler.
    val click = if (default and 16 != 0) OnboardingActionsNoOpAction1 else onClick
    c.compose {
        val dark = LocalEPaperColors.current.isDark
        // RoundedCornerShape(40) rounds each corner by 40 percent of the shorter side, about 19 dp
        // at 48 dp high. Color(ULong) reads Compose's packed colour bits, so the ctaButton fields
        // must hold such a packed value, not a plain ARGB number.
        Button(
            onClick = click,
            modifier = usedModifier.height(48.dp).heightIn(max = 48.dp),
            shape = RoundedCornerShape(40),
            colors = ButtonDefaults.buttonColors(containerColor = Color((if (dark) colors.ctaButtonDark else colors.ctaButtonLight).toULong())),
            contentPadding = PaddingValues(0.dp),
            content = CtaButtonContent(textStyle, colors, buttonText) as @Composable RowScope.() -> Unit,
        )
    }
    c.endRestartGroup()?.updateScope(CtaButtonCall(textStyle, colors, buttonText, modifier, onClick, changed, default))
}
