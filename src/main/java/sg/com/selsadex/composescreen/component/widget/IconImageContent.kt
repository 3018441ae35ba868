package sg.com.selsadex.composescreen.component.widget

import androidx.compose.foundation.layout.g0
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.layout.E_2
import sg.com.selsadex.composescreen.R

/**
 * Draws a centred icon filling the given modifier; [kind] 0 selects the play icon, any other
 * value the up-vote icon.
 */
class IconImageContent(
    val modifier: androidx.compose.ui.p_2,
    val kind: Int
) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, int: Int) {
        when (kind) {
            // Both branches are the same except for the drawable resource. Any change to one must
            // be copied to the other.
            0 -> {
                // This path calls L() and emits nothing, so the icon appears only on the other
                // path.
                if ((int and 3) == 2 && (composer as n_2).y()) {
                    (composer as n_2).L()
                } else {
                    val fillModifier = g0.c(modifier, 1.0f)
                    val measurePolicy: E_2 =
                        androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.b_2.b, false)
                    val composerImpl = composer as n_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: b0_2 = composerImpl.m()
                    val materializedModifier = androidx.compose.ui.a_2.d(composer, fillModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    // Keep this order: V(), then l or e0, then the Z calls for measure policy,
                    // locals, key hash and modifier, then q(true) at the end.
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composer, measurePolicy)
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
                    // The key hash is written only when O is set or the stored value differs from
                    // P, so an unchanged hash is not written again.
                    if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                        B2.d_2.B(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composer, materializedModifier)
                    // The icon fills a box aligned with b_2.b, sized by g0.c at full fraction of
                    // [modifier].
                    androidx.compose.foundation.d_2.c(
                        q3.a_2.A(
                            R.drawable.ic_play_button,
                            composer,
                            0
                        ),
                        null,
                        null,
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        0x30,
                        0x7c,
                    )
                    composerImpl.q(true)
                }
            }

            else -> {
                if ((int and 3) == 2 && (composer as n_2).y()) {
                    (composer as n_2).L()
                } else {
                    val fillModifier = g0.c(modifier, 1.0f)
                    val measurePolicy: E_2 =
                        androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.b_2.b, false)
                    val composerImpl = composer as n_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: b0_2 = composerImpl.m()
                    val materializedModifier = androidx.compose.ui.a_2.d(composer, fillModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composer, measurePolicy)
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
                    if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                        B2.d_2.B(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composer, materializedModifier)
                    androidx.compose.foundation.d_2.c(
                        q3.a_2.A(
                            R.drawable.ic_up_vote,
                            composer,
                            0
                        ),
                        null,
                        null,
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        0x30,
                        0x7c,
                    )
                    composerImpl.q(true)
                }
            }
        }
    }
}
