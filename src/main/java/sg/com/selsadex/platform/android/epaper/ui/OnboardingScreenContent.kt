/*
 * Lays out the onboarding screen body as a full-size column in the theme header color, split into
 * a page area taking 70% of the height and an action area taking 30%. Button labels are looked up
 * through a context localized to locale and then handed to OnboardingActionsContent. Events from
 * the actions pass through an OnboardingEventHandler that is kept across recompositions, so each
 * event carries the page title.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package sg.com.selsadex.platform.android.epaper.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.compose.compose
import androidx.compose.ui.platform.LocalContext
import java.util.Locale
import epaper.data.EPaperOnboardingScreenData
import sg.com.selsadex.platform.android.epaper.R
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperThemes
import styles.EPaperTextStyles
import paperboy.PaperBoyEvent
import app.util3.AppUtils

/**
 * Body of EPaperOnboardingScreen: the page content on top and the action buttons below it.
 */
internal class OnboardingScreenContent(
    private val locale: Locale?,
    private val modifier: Modifier,
    private val context: Context,
    private val textStyles: EPaperTextStyles,
    private val colors: EPaperOnboardingScreenColors,
    private val onLearnMoreClicked: () -> Unit,
    private val onSkipClicked: () -> Unit,
    private val data: EPaperOnboardingScreenData,
    private val onEvent: (PaperBoyEvent) -> Unit,
) : (Composer, Int) -> Unit {
    override operator fun invoke(p0: Composer, p1: Int) {
        val composer = p0
        val changed = p1

        // Skips only when changed masked with 0xB is exactly 2 and the composer may skip. For
        // example, changed = 2 skips, while changed = 3 masks to 3 and recomposes.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val composition = LocalContext
            // Each consume of LocalContext reads the current context. locale is nullable and is
            // handed to createLocalizedContext as it is.
            val configuredContext = AppUtils.createLocalizedContext(composer.consume(composition), locale)

            // Both labels get the current context and the localized one, and they are looked up
            // again on every pass that is not skipped.
            val learnMoreText = AppUtils.getStringWithFallback(composer.consume(composition), configuredContext, R.string.epaper_onboarding_learn_more)
            val skipText = AppUtils.getStringWithFallback(composer.consume(composition), configuredContext, R.string.epaper_onboarding_skip)

            // Root column: the background is applied to the root only, not to the nested column
            val rootModifier = modifier
                .background(composer.consume(EPaperThemes.LocalEPaperColors).headerColor, RectangleShape)
                .fillMaxSize(1.0f)
                .padding(bottom = 17.0.dp)
            composer.compose { Column(rootModifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {

            // Section 1: content area (70% height)
            val contentAreaModifier = Modifier.weight(0.7f).fillMaxWidth(1.0f)
            Column(contentAreaModifier, verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally) {
            val pageModifier = Modifier.fillMaxWidth(1.0f).fillMaxHeight(1.0f).padding(horizontal = 20.0.dp)
            val pageData = data.pageData
            val title = pageData.title
            val description = pageData.description
            OnboardingContent(pageData.lottieRawRes, 196608, 0, textStyles, composer, pageModifier, title, description, colors)
            }

            // Section 2: action buttons (30% height)
            val actionsModifier = Modifier.weight(0.3f).fillMaxWidth(1.0f)
            // This replace group must stay paired with endReplaceGroup below, or the composer's
            // group structure breaks.
            composer.startReplaceGroup(-438168726)
            // The non-short-circuit or makes both changed checks run on every pass, so each keeps
            // its slot even when the first already reports a change.
            val invalid = composer.changed(data) or composer.changedInstance(onEvent)
            var rememberedHandler = composer.rememberedValue()
            // A new handler is built on the first pass (Empty), or when data or the onEvent
            // instance changed. Otherwise the same instance is reused, so the actions row gets a
            // stable callback.
            if (invalid || rememberedHandler == Composer.Empty) {
                rememberedHandler = OnboardingEventHandler(data, onEvent)
                composer.updateRememberedValue(rememberedHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val onEventHandler = rememberedHandler as (PaperBoyEvent) -> Unit
            composer.endReplaceGroup()

            // The constructor's context, not the localized one, is passed on. Events reach onEvent
            // only through the remembered handler, so each one gets the page title as pageName.
            OnboardingActionsContent(
                context,
                actionsModifier,
                textStyles,
                colors,
                learnMoreText,
                skipText,
                onLearnMoreClicked,
                onSkipClicked,
                onEventHandler,
                composer,
                8,
                0,
            )
            // Closes the root column.
            } }
        }
    }
}
