/*
 * Compose content for an action bar row, where one class has two behaviours picked by the
 * constructor used. The list-based constructor (kind 0) emits a Box layout node with a rounded
 * gradient background and a single text label, driving the Composer directly. The state-based
 * constructor (kind 1) emits four AnimatedVisibility blocks whose visibility depends on the
 * EPaperMultiPubsUIState flags and the flag field. Both paths return Unit and can skip their work
 * when the incoming change bits and the composer allow it.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.ui.compose

import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import app.carousel.ActionContentLambda
import composables.ActionBarButtons
import app.compose.section.SectionLambda
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperMultiPubsUIState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.material3.Text
import app.compose.compose
import app.compose.AnimationCalls
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * invoke is called with a RowScope, a Composer and an Int of change bits, and its casts throw if
 * other types are passed.
 */
class ActionBarContent : (Any?, Any?, Any?) -> Any? {
    /**
     * kind is 0 from the list constructor and 1 from the state constructor; invoke treats any
     * value other than 0 like 1.
     */
    val kind: Int
    val flag: Boolean
    /**
     * data holds the gradient colours for kind 0 or the UI state for kind 1; alternate, text and
     * textStyle likewise change meaning with kind.
     */
    val data: Any?
    val alternate: Any?
    val text: Any?
    val textStyle: Any?

    constructor(
        data: EPaperMultiPubsUIState,
        flag: Boolean, alternate: Function1<*, *>, text: Function0<*>, textStyle: Function0<*>
    ) {
        kind = 1
        this.data = data
        this.flag = flag
        this.alternate = alternate
        this.text = text
        this.textStyle = textStyle
    }

    constructor(
        flag: Boolean,
        data: List<*>,
        alternate: List<*>,
        text: String,
        textStyle: TextStyle
    ) {
        kind = 0
        this.flag = flag
        this.data = data
        this.alternate = alternate
        this.text = text
        this.textStyle = textStyle
    }

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                p0 as RowScope
                p1 as Composer
                p2 as Int
                // For example, p2 = 16 skips when p1.skipping is true, while p2 = 17 or p2 = 0
                // always draws.
                if ((p2 and 17) == 16 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // flag chooses between the two colour lists: true uses data and false uses
                    // alternate.
                    val affected = (if (flag) data else alternate) as List<*>
                    val modifier = Modifier.background(
                            Brush.linearGradient(affected as List<Color>),
                            RoundedCornerShape(100),
                        ).fillMaxSize(1.0f)
                    // Box layout node holding the label
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    // These values are read before the node is started and are written into it by
                    // the Updater calls that follow.
                    val keyHash = p1.compoundKeyHash
                    val localMap = p1.currentCompositionLocalMap
                    val materialized = p1.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // p1.startReusableNode() here is paired with p1.endNode() after the text. The text drawn between
                    // them is the only child of the Box.
                    p1.startReusableNode()
                    // On first composition a new node is created from ComposeUiNode.Constructor;
                    // on recomposition the existing node at this slot is reused.
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    Updater<ComposeUiNode>(p1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(p1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when p1.inserting is true or p1.rememberedValue() differs, so an
                    // unchanged value is not written again.
                    if (p1.inserting || p1.rememberedValue() != keyHash) {
                        p1.updateRememberedValue(keyHash); p1.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(p1).set(materialized, ComposeUiNode.SetModifier)
                    // The label is drawn over the Box's gradient with a transparent text
                    // background.
                    val textColor = Color.Transparent

                    p1.compose { Text(text = text as String, style = (textStyle as TextStyle).copy(background = textColor)) }
                    p1.endNode()
                }
                Unit
            }

            else -> {
                p0 as RowScope
                p1 as Composer
                p2 as Int
                // When bits 2 and 4 of p2 are both clear, one of them is added depending on
                // p1.changed(p0). For example, p2 = 0 becomes 4 or 2.
                var p2 = p2
                if ((p2 and 6) == 0) {
                    p2 = p2 or (if (p1.changed(p0)) 4 else 2)
                }
                // For example, p2 = 18 may skip via p1.skipToGroupEnd() when p1.skipping is true, while p2 = 22
                // always draws.
                if ((p2 and 19) == 18 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val state = data as EPaperMultiPubsUIState
                    // While the onboarding screen is shown, none of the four blocks is emitted.
                    if (!state.showOnboardingScreen) {
                        val showTileView = state.showTileView
                        val showCalendar = state.showCalendar
                        val visible = !showCalendar && !showTileView
                        val enter = fadeIn()
                        val exit = fadeOut()
                        // Wraps the alternate lambda in SectionLambda with variant 7 as the first
                        // block's content.
                        val content = composableLambda(p1, -1763308030, true, SectionLambda(alternate as Function1<*, *>, 7))
                        // Keeps only bits 2, 4 and 8 of p2 for the calls below; for example, p2 =
                        // 22 gives 6.
                        val applyFlags = p2 and 14
                        AnimationCalls.animatedVisibility(
                            p0, visible,
                            null, enter,
                            exit, null,
                            content, p1,
                            applyFlags or 1600512, 18
                        )
                        val textCallback = text as () -> Unit
                        // Uses the same condition as the first block but also requires flag, and
                        // renders the text callback through ActionContentLambda variant 2.
                        AnimationCalls.animatedVisibility(
                            p0,
                            (!showCalendar && !showTileView) && flag, null,
                            null, null, null,
                            composableLambda(p1, -703713927, true, ActionContentLambda(textCallback, 2)), p1,
                            applyFlags or 1572864, 30
                        )
                        val styleCallback = textStyle as () -> Unit
                        // Shown under the same condition as the first block but with null in place
                        // of its fade transitions; its content renders the style callback through
                        // ActionContentLambda variant 3.
                        AnimationCalls.animatedVisibility(
                            p0,
                            ((!showCalendar) && !showTileView),
                            null, null, null,
                            null,
                            composableLambda(p1, 1456842618, true, ActionContentLambda(styleCallback, 3)), p1,
                            applyFlags or 1572864, 30
                        )
                        // Shown exactly when the first and third blocks are hidden, so either they
                        // or ActionBarButtons are visible; ActionBarButtons gets the state and
                        // both callbacks.
                        AnimationCalls.animatedVisibility(
                            p0,
                            showCalendar || showTileView,
                            null, null, null,
                            null,
                            composableLambda(p1, -677568133, true, ActionBarButtons(
                                    state, 6,
                                    textCallback, styleCallback
                                ))
                            , p1, applyFlags or 1572864, 30
                        )
                    }
                }
                Unit
            }
        }
}
