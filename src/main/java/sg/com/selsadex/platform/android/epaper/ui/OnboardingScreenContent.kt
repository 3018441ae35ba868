package sg.com.selsadex.platform.android.epaper.ui

import android.content.Context
import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.layout.q
import androidx.compose.foundation.layout.s_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import helpers.ComposeNodeHelper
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
    /**
     * The nodes opened here must close in order. The content column ends before the action buttons
     * are emitted, so both sit as siblings inside the root column.
     */
    override operator fun invoke(p0: Composer, p1: Int) {
        val composer = p0
        val changed = p1

        // Skips only when changed masked with 0xB equals 2 and the composer reports skipping;
        // otherwise the whole tree below is emitted again.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val composition = LocalContext
            // Both button labels are looked up through this context built from locale, with the
            // plain LocalContext passed alongside.
            val configuredContext = AppUtils.createLocalizedContext(composer.consume(composition), locale)

            val learnMoreText = AppUtils.getStringWithFallback(composer.consume(composition), configuredContext, R.string.epaper_onboarding_learn_more)
            val skipText = AppUtils.getStringWithFallback(composer.consume(composition), configuredContext, R.string.epaper_onboarding_skip)

            // Root column: the background is applied to the root only, not to the nested column
            val rootModifier = androidx.compose.foundation.layout.b_2.y(
                g0.c(
                    androidx.compose.foundation.d_2.f(
                        modifier,
                        composer.consume(EPaperThemes.LocalEPaperColors).getHeaderColor(),
                        androidx.compose.ui.graphics.F_2.a_3,
                    ),
                    1.0f,
                ),
                0.0f, 0.0f, 0.0f, 17.0f, 7,
            )
            val rootArrangement = androidx.compose.foundation.layout.h_2.e
            val horizontalAlignment = androidx.compose.ui.b_2.n
            val rootPolicy = q.a(rootArrangement, horizontalAlignment, composer, 54)
            val rootKeyHash = composer.compoundKeyHash
            val rootLocalMap = composer.currentCompositionLocalMap
            val rootMaterialized = androidx.compose.ui.a_2.d(composer, rootModifier)
            val nodeFactory = androidx.compose.ui.node.g_2.b
            // On first composition a node is created; on later passes the existing node is reused.
            // Every startReusableNode needs a matching endNode.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.g
            androidx.compose.runtime.c_2.Z(setMeasurePolicy, composer, rootPolicy)
            val setLocalMap = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.c_2.Z(setLocalMap, composer, rootLocalMap)
            val setKeyHash = androidx.compose.ui.node.g_2.i
            // The key hash is written only when inserting or when it differs from the remembered
            // value, so unchanged passes skip the write.
            if (composer.inserting || composer.rememberedValue() != rootKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(rootKeyHash, composer, rootKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            androidx.compose.runtime.c_2.Z(setModifier, composer, rootMaterialized)

            // Section 1: content area (70% height)
            val contentAreaModifier = g0.d(s_2.a(Modifier, 0.7f), 1.0f)
            // 0.7 here plus 0.3 for the actions section gives 1.0.
            val contentPolicy = q.a(androidx.compose.foundation.layout.h_2.d, horizontalAlignment, composer, 54)
            val contentKeyHash = composer.compoundKeyHash
            val contentLocalMap = composer.currentCompositionLocalMap
            val contentMaterialized = androidx.compose.ui.a_2.d(composer, contentAreaModifier)
            // This node is nested inside the root and is closed before the actions are composed.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.c_2.Z(setMeasurePolicy, composer, contentPolicy)
            androidx.compose.runtime.c_2.Z(setLocalMap, composer, contentLocalMap)
            if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(contentKeyHash, composer, contentKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.Z(setModifier, composer, contentMaterialized)

            val pageModifier = androidx.compose.foundation.layout.b_2.w(g0.b(g0.d(Modifier, 1.0f), 1.0f), 20.0f, 0.0f, 2)
            val pageData = data.pageData
            val title = pageData.title
            val description = pageData.description
            OnboardingContent(pageData.lottieRawRes, 196608, 0, textStyles, composer, pageModifier, title, description, colors)
            // Closes the content column. Without it, the action buttons would be emitted inside it
            // instead of beside it.
            composer.endNode()

            // Section 2: action buttons (30% height)
            val actionsModifier = g0.d(s_2.a(Modifier, 0.3f), 1.0f)
            // This replace group must end before OnboardingActionsContent is called, so the
            // remembered handler keeps a stable slot.
            composer.startReplaceGroup(-438168726)
            // The handler is rebuilt only when data or onEvent changes, or when nothing is stored
            // yet. Otherwise the same instance is kept across recompositions.
            val invalid = composer.changed(data) or composer.changedInstance(onEvent)
            var rememberedHandler = composer.rememberedValue()
            if (invalid || rememberedHandler == Composer.Empty) {
                rememberedHandler = OnboardingEventHandler(data, onEvent)
                composer.updateRememberedValue(rememberedHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val onEventHandler = rememberedHandler as (PaperBoyEvent) -> Unit
            composer.endReplaceGroup()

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
            // Closes the root column opened with the first startReusableNode.
            composer.endNode()
        }
    }
}
