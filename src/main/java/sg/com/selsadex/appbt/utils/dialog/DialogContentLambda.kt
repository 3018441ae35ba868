/*
 * Stores a Boolean, a payload, a flag word and a selector, and when invoked with a Composer,
 * re-runs one of three composable calls with them. Selector 0 passes the payload as a d_2 to
 * c_2.b. Any selector other than 0 or 1 passes it as a Modifier to LoadingIndicator. Selector 1
 * builds a clickable ConstraintLayout row inline, and the row's click callback wraps the payload
 * lambda. In every branch, the stored flags are ORed with 1 and passed through e0 before use.
 */
package sg.com.selsadex.appbt.utils.dialog

import androidx.compose.foundation.layout.g0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.P_2
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import com.bumptech.glide.d_2
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.BooleanCallbackInvoker
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PlayerBase
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.TextToSpeechPlaylistItemScreenConstraintLayout1
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.TextToSpeechPlaylistItemScreenConstraintLayout2
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.LoadingIndicator

/**
 * Restart block for several composables; [arity] selects which one is invoked again
 * with the stored arguments.
 */
class DialogContentLambda(
    val selected: Boolean,
    val payload: Any?,
    val changedFlags: Int,
    val arity: Int
) : (Any?, Any?) -> Any? {

    /**
     * Fixes arity to 1, which selects the clickable-row branch, and stores the callback as the
     * payload.
     */
    constructor(selected: Boolean, player: PlayerBase?, payload: (PlayerBase?) -> Unit, changedFlags: Int) : this(
        selected,
        /* payload = */
        payload,
        /* changedFlags = */
        changedFlags,
        /* arity = */
        1
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a Composer. p2 is never read.
        val composer = p1 as Composer
        when (arity) {
            0 -> {
                com.bumptech.glide.c_2.b(
                    selected,
                    payload as d_2,
                    composer,
                    androidx.compose.runtime.c_2.e0(changedFlags or 0x1)
                )
                return Unit
            }
            1 -> {
                // Bit 0x1 is forced on before e0, so flags 0x6 become 0x7. This updated word
                // drives the dirty checks below and is also the word stored for the next run.
                val updatedFlags = androidx.compose.runtime.c_2.e0(changedFlags or 0x1)
                val onClickItem = payload as (PlayerBase?) -> Unit
                val composerImpl = composer as ComposerImpl
                composerImpl.T(-1191023613)
                // When bits 0x6 of the updated flags are clear, g(selected) decides whether 4 or 2
                // is ORed in; otherwise the flags are kept. The same pattern follows for bits 0x30
                // (32 or 16, from f(null)) and bits 0x180 (256 or 128, from h(onClickItem)).
                var dirty = if ((updatedFlags and 6) == 0) {
                    (if (composerImpl.g(selected)) 4 else 2) or updatedFlags
                } else {
                    updatedFlags
                }
                if ((updatedFlags and 0x30) == 0) {
                    dirty = dirty or (if (composerImpl.f(null)) 32 else 16)
                }
                if ((updatedFlags and 0x180) == 0) {
                    dirty = dirty or (if (composerImpl.h(onClickItem)) 256 else 128)
                }
                // The L() path is taken only when dirty masked with 0x93 equals 146, meaning bits
                // 0x80, 0x10 and 0x02 are set and bit 0x01 is clear, and y() is also true. For
                // example, dirty 0x93 fails because bit 0x01 is set.
                if ((dirty and 0x93) == 146 && composerImpl.y()) {
                    composerImpl.L()
                } else {
                    val constraintModifier = g0.d(g0.e(Modifier, 58f), 1.0f)
                    composerImpl.R(341736405)
                    // This is 1 when dirty masked with 0x70 equals 32, or dirty masked with 0x380
                    // equals 256. For example, dirty 0x1A7 gives 0x20 for the first mask, so the
                    // result is 1. A result of 1 forces a new callback around the current
                    // onClickItem even when a slot already holds one.
                    val startProvider = (if ((dirty and 0x70) == 32) 1 else 0) or
                            (if ((dirty and 0x380) == 256) 1 else 0)
                    var nextSlot = composerImpl.H()
                    val emptySlot = androidx.compose.runtime.i_2.a
                    // A slot equal to i_2.a counts as empty, so the first run also builds the
                    // callback and stores it through b0.
                    if (startProvider != 0 || nextSlot === emptySlot) {
                        nextSlot = BooleanCallbackInvoker(onClickItem, null)
                        composerImpl.b0(nextSlot)
                    }
                    val callback = nextSlot as () -> Unit
                    composerImpl.q(false)
                    val clickable = androidx.compose.foundation.d_2.k(constraintModifier, true, null, callback, 6)
                    // The measurer, the scope and the Boolean state each follow the same pattern:
                    // read the next slot and create a fresh value only when it equals the empty
                    // marker. The state starts as false.
                    val measurerSlot = androidx.compose.ui.platform.E_2.e(composerImpl, -270267587, -3687241)
                    val measurerValue = if (measurerSlot === emptySlot) {
                        androidx.compose.ui.platform.E_2.d(composerImpl)
                    } else {
                        measurerSlot
                    }
                    composerImpl.q(false)
                    val measurer = measurerValue as Measurer
                    composerImpl.S(-3687241)
                    val nextSlot2 = composerImpl.H()
                    val scopeValue = if (nextSlot2 === emptySlot) {
                        androidx.compose.ui.platform.E_2.c(composerImpl)
                    } else {
                        nextSlot2
                    }
                    composerImpl.q(false)
                    val constraintLayoutScope = scopeValue as ConstraintLayoutScope
                    composerImpl.S(-3687241)
                    var nextSlot3 = composerImpl.H()
                    if (nextSlot3 === emptySlot) {
                        nextSlot3 = androidx.compose.runtime.c_2.P(false, P_2.f)
                        composerImpl.b0(nextSlot3)
                    }
                    composerImpl.q(false)
                    val constraintInitializer = nextSlot3 as MutableState<Boolean>
                    val measurerState = rememberConstraintLayoutMeasurePolicy(
                        257,
                        constraintLayoutScope,
                        constraintInitializer,
                        measurer,
                        composerImpl,
                        4544
                    )
                    // The first component becomes the layout's measure policy. The second is
                    // handed to the content lambda together with the scope and selected.
                    val measurePolicy = measurerState.component1()
                    val onLayoutChange = measurerState.component2()
                    androidx.compose.ui.layout.n_2.a(
                        androidx.compose.ui.semantics.m_2.a(
                            clickable,
                            false,
                            TextToSpeechPlaylistItemScreenConstraintLayout1(measurer)
                        ),
                        androidx.compose.runtime.internal.b_2.b(
                            composerImpl,
                            -819894182,
                            TextToSpeechPlaylistItemScreenConstraintLayout2(constraintLayoutScope, onLayoutChange, selected, null)
                        ),
                        measurePolicy,
                        composerImpl,
                        48,
                        0
                    )
                    composerImpl.q(false)
                }
                // This runs on both paths, so the follow-up instance is stored whether or not the
                // row was rebuilt. It is assigned to the d field of the value returned by s(), but
                // only when that value is non-null. It reuses updatedFlags, which already carry
                // bit 0x1.
                val withFlags = composerImpl.s()
                if (withFlags != null) {
                    withFlags.d = DialogContentLambda(selected, null, onClickItem, updatedFlags)
                }
                return Unit
            }
            else -> {
                // Reached for every arity other than 0 and 1. The payload must then be a Modifier,
                // or the cast throws.
                LoadingIndicator(
                    selected,
                    payload as Modifier,
                    composer,
                    androidx.compose.runtime.c_2.e0(changedFlags or 0x1)
                )
                return Unit
            }
        }
    }
}
