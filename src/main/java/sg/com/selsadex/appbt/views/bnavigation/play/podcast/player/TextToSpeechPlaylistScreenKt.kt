package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import actions.ClickAction
import androidx.compose.foundation.layout.g0
import androidx.compose.runtime.P_2
import androidx.compose.runtime.X_2
import androidx.compose.runtime.b0_2
import androidx.compose.ui.platform.E_2
import androidx.constraintlayout.compose.ConstraintLayoutKt
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import colors.ColorResources
import nodes.NodeUpdates
import painters.ViewFinder
import restart.ComposableRestartLambda

/**
 * changed packs three bits per parameter: bits 0-2 for list, 3-5 for onClickItem, 6-8 for
 * onClickCloseButton.
 */
fun TextToSpeechPlaylistScreen(
    list: List<PlayerBase>,
    onClickItem: (PlayerBase, Int) -> Unit,
    onClickCloseButton: () -> Unit,
    composer: androidx.compose.runtime.j_2,
    changed: Int
) {
    val composerImpl = composer as androidx.compose.runtime.n_2
    composerImpl.T(639305528)
    // With no caller info for list, it is compared against its remembered value: 4 marks changed,
    // 2 unchanged.
    var dirty = if ((changed and 6) == 0) {
        changed or (if (composerImpl.h(list)) 4 else 2)
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(onClickItem)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(onClickCloseButton)) 256 else 128)
    }
    // 146 is 2|16|128, so all three parameters unchanged; with changed=0 and equal arguments,
    // dirty becomes 146 and the body may be skipped.
    if ((dirty and 0x93) == 146 && composerImpl.y()) {
        composerImpl.L()
    } else {
        val modifier = androidx.compose.ui.m_2.a
        val sizeModifier = g0.b(g0.d(modifier, 1.0f), 0.5f)
        composerImpl.R(-1018155599)
        // The background click action is built only while the slot holds the empty marker, so
        // recompositions reuse one instance.
        var clickValue = composerImpl.H()
        val empty: P_2 = androidx.compose.runtime.i_2.a
        if (clickValue === empty) {
            clickValue = ClickAction(2)
            composerImpl.b0(clickValue)
        }
        val onClickBackground = clickValue as () -> Unit
        composerImpl.q(false)
        val backgroundModifier = androidx.compose.ui.draw.f_2.g(
            androidx.compose.foundation.d_2.k(sizeModifier, false, null, onClickBackground, 6),
            ViewFinder.painterResource(2131231997, composerImpl, 6), null,
            androidx.compose.ui.layout.e_2.g, 0.0f, null, 54
        )
        val columnMeasurePolicy = androidx.compose.foundation.layout.q.a(
            androidx.compose.foundation.layout.h_2.c,
            androidx.compose.ui.b_2.m, composerImpl, 0
        )
        val compositeKeyHash = composerImpl.P
        val localMap: b0_2 = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.d(composerImpl, backgroundModifier)
        val constructor = androidx.compose.ui.node.g_2.b
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.e0()
        }
        androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composerImpl, columnMeasurePolicy)
        androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composerImpl, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
        // The key hash is written on the first pass or whenever the stored value differs from
        // compositeKeyHash.
        if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
            NodeUpdates.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composerImpl, materializedModifier)

        // Full-width header row, 52 high, holding the title and close button.
        val headerModifier = g0.d(g0.e(modifier, 52), 1.0f)
        composerImpl.S(-270267587)
        composerImpl.S(-3687241)
        val measurerValue = composerImpl.H()
        val measurerOrNew = if (measurerValue === empty) E_2.d(composerImpl) else measurerValue
        composerImpl.q(false)
        val measurer = measurerOrNew as Measurer
        composerImpl.S(-3687241)
        val scopeValue = composerImpl.H()
        val scopeOrNew = if (scopeValue === empty) E_2.c(composerImpl) else scopeValue
        composerImpl.q(false)
        val scope = scopeOrNew as ConstraintLayoutScope
        composerImpl.S(-3687241)
        var remeasureRequester = composerImpl.H()
        if (remeasureRequester === empty) {
            remeasureRequester = androidx.compose.runtime.c_2.P(false, P_2.f)
            composerImpl.b0(remeasureRequester)
        }
        composerImpl.q(false)
        val pair = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(
            257, scope, remeasureRequester as X_2, measurer, composerImpl, 4544
        )
        val measurePolicy = pair.first as androidx.compose.ui.layout.E_2
        val onHelpersChanged = pair.second as () -> Unit
        androidx.compose.ui.layout.n_2.a(
            androidx.compose.ui.semantics.m_2.a(
                headerModifier, false,
                TextToSpeechPlaylistScreenMeasurerSemantics(measurer)
            ),
            androidx.compose.runtime.internal.b_2.b(
                composerImpl, -819894182,
                TextToSpeechPlaylistScreenContentLambda(scope, onHelpersChanged, onClickCloseButton)
            ),
            measurePolicy, composerImpl, 48, 0
        )
        composerImpl.q(false)

        androidx.compose.material3.d_2.e(
            null, 5, ColorResources.colorResource(composerImpl, 2131101041), composerImpl, 48, 1
        )
        val iterator = list.iterator()
        // Any item in the list ends the composition with a NullPointerException.
        if (iterator.hasNext()) {
            iterator.next()
            throw NullPointerException()
        }
        (list as List<Any?>).indexOf(null)
        composerImpl.R(177908630)
        composerImpl.q(false)
        composerImpl.q(true)
    }
    // The restart lambda keeps the caller's changed, not dirty, so a restart repeats the same
    // comparisons.
    val scopeUpdate = composerImpl.s()
    if (scopeUpdate != null) {
        scopeUpdate.d = ComposableRestartLambda(list, onClickItem, onClickCloseButton, changed, 6)
    }
}
