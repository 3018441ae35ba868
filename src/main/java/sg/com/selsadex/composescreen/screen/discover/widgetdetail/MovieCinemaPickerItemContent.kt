package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.lazy.c_2
import androidx.compose.material3.D_2
import androidx.compose.material3.r0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.text.F_2
import androidx.compose.ui.text.font.w_2
import androidx.navigation.NavController
import composeutil.CompositeKeyHashes
import kotlin.jvm.internal.Lambda
import resources.ImageResources
import app.theme.AppThemeProvider
import util.AppUtils

/**
 * One cinema row whose name takes the spare width; only the row at selectedIndex gets a different
 * font weight and the trailing icon.
 */
class MovieCinemaPickerItemContent(
    private val items: List<Any?>,
    private val onSelected: (Int) -> Unit,
    private val navController: NavController,
    private val selectedIndex: Int,
) : Lambda<Unit>(4), (c_2, Int, j_2, Int) -> Unit {
    public override operator fun invoke(
        scope: c_2,
        index: Int,
        composer: j_2,
        changed: Int
    ) {
        var dirty = changed
        if ((changed and 0x6) == 0) {
            dirty = (if ((composer as n_2).f(scope)) 0x4 else 0x2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as n_2).d(index)) 0x20 else 0x10)
        }
        // Skip the row when neither the scope nor the index changed.
        if ((dirty and 0x93) == 0x92 && (composer as n_2).y()) {
            (composer as n_2).L()
        } else {
            // Each element must be a String; anything else throws ClassCastException.
            val text = items[index] as String
            val n = composer as n_2
            n.R(936788722)
            val companion = androidx.compose.ui.m_2.a
            val modifier = g0.d(companion, 1.0f)
            n.R(-2047988271)
            val onSelectedChanged = n.f(onSelected)
            // The remembered click action is rebuilt when the index, callback or controller changes.
            val invalid = ((((dirty and 0x70) xor 0x30) > 32 && n.d(index)) || (dirty and 0x30) == 32) or
                onSelectedChanged or n.h(navController)
            var remembered = n.H()
            // A new action is also built when H() returns i_2.a.
            if (invalid || remembered === androidx.compose.runtime.i_2.a) {
                remembered = NavigateBackAction(
                    onSelected,
                    index,
                    navController,
                    0
                )
                n.b0(remembered)
            }
            val onClick = remembered as Function0<*>
            n.q(false)
            val clickableModifier = androidx.compose.foundation.d_2.k(modifier, false, null, onClick, 7)
            val alignment = androidx.compose.ui.b_2.k
            val measurePolicy = c0_2.b(
                androidx.compose.foundation.layout.h_2.a,
                alignment, n,
                48
            )
            val compositeKeyHash = n.P
            val localMap = n.m()
            val materializedModifier = androidx.compose.ui.a_2.d(n, clickableModifier)
            val factory = androidx.compose.ui.node.g_2.b
            n.V()
            if (n.O) {
                n.l(factory)
            } else {
                n.e0()
            }
            androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, n, measurePolicy)
            androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, n, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
            // The hash is written when O is set or the stored value differs from P, so an
            // unchanged row skips it.
            if (n.O || n.H() != compositeKeyHash) {
                CompositeKeyHashes.update(compositeKeyHash, n, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, n, materializedModifier)
            // The same 30 is reused as the icon's end padding below.
            val horizontalPadding = 30f
            val modifier2 =
                androidx.compose.foundation.layout.b_2.y(
                    androidx.compose.foundation.layout.b_2.v(companion, horizontalPadding, 15f),
                    0.0f,
                    0.0f,
                    10f, 0.0f, 11
                )
            // Weight is the constant 1.0, so this check never throws.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            val weightedModifier =
                modifier2.then(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false))
            val typography = AppThemeProvider.typography(n)
            // Selected row uses w_2.p, others w_2.m; matching is by index, so two equal names are
            // still told apart.
            val fontWeight = if (index == selectedIndex) w_2.p else w_2.m
            r0_2.b(
                text, weightedModifier,
                0L,
                0L, null, null, null, 0L, null,
                null,
                0L, 0, false, 0, 0, null,
                F_2.a(typography.l, 0L, 0L, fontWeight, null, 0L, 0L, 0, 0L, null, null, 16777211), n,
                0, 0,
                65532
            )
            n.R(-459615830)
            // Only the selected cinema shows the trailing icon.
            if (index == selectedIndex) {
                D_2.a(
                    ImageResources.painter(2131232094, n, 0),
                    AppUtils.getStringResource(n, 2132084365),
                    androidx.compose.foundation.layout.b_2.y(
                        companion,
                        0.0f,
                        0.0f,
                        horizontalPadding, 0.0f, 11
                    ), 0L, n,
                    384, 8
                )
            }
            n.q(false)
            n.q(true)
            n.q(false)
        }
    }
}
