/*
 * Renders one row of a cinema picker list as a full-width clickable Row with the cinema name and,
 * only on the row whose index equals selectedIndex, a trailing icon. The click action is a
 * NavigateBackAction built from onSelected, the row index and navController. It is held in the
 * composer's remembered slot and rebuilt only when those inputs change. The Row's layout node is
 * created on first insertion and reused afterwards; its measure policy, locals, key hash and
 * modifier are set through Updater before the text and icon are composed into it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.res.painterResource
import app.theme.AppThemeProvider
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.read
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import app.compose.compose

/**
 * selectedIndex is compared with each row's index to pick the font weight and decide whether the
 * icon shows.
 */
class MovieCinemaPickerItemContent(
    private val items: List<Any?>,
    private val onSelected: (Int) -> Unit,
    private val navController: NavController,
    private val selectedIndex: Int,
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    public override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Bits 0x6 track the scope and 0x30 the index (0x2 or 0x10 means the same, 0x4 or 0x20
        // means changed); the composer is only asked when the caller left those bits zero.
        var dirty = changed
        if ((changed and 0x6) == 0) {
            dirty = (if (composer.changed(scope)) 0x4 else 0x2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // Skip the row when neither the scope nor the index changed.
        if ((dirty and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each entry must be a String, the cinema name, or the cast throws.
            val text = items[index] as String
            val n = composer
            n.startReplaceGroup(936788722)
            val companion = Modifier
            val modifier = companion.fillMaxWidth(1.0f)
            n.startReplaceGroup(-2047988271)
            // Index part of the rebuild test: bits 0x20 force a rebuild and 0x10 do not. With the
            // stable flag 0x40 also set, for example 0x50, the XOR gives 0x60, which is above 32,
            // so n.changed(index) decides.
            val onSelectedChanged = n.changed(onSelected)
            // The remembered click action is rebuilt when the index, callback or controller changes.
            val invalid = ((((dirty and 0x70) xor 0x30) > 32 && n.changed(index)) || (dirty and 0x30) == 32) or
                onSelectedChanged or n.changedInstance(navController)
            // Composer.Empty here means nothing is stored yet, as on first composition, so an
            // action is built and saved.
            var remembered = n.rememberedValue()
            if (invalid || remembered === androidx.compose.runtime.Composer.Empty) {
                remembered = NavigateBackAction(
                    onSelected,
                    index,
                    navController,
                    0
                )
                n.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<*>
            n.endReplaceGroup()
            // The click handler covers the whole full-width row, not just the text.
            val clickableModifier = modifier.clickable(onClick = onClick as () -> Unit)
            val alignment = Alignment.CenterVertically
            // Children are placed from the start and centred vertically.
            val measurePolicy = n.read { rowMeasurePolicy(horizontalArrangement = Arrangement.Start, verticalAlignment = alignment) }
            val compositeKeyHash = n.compoundKeyHash
            val localMap = n.currentCompositionLocalMap
            val materializedModifier = n.materialize(clickableModifier)
            val factory = ComposeUiNode.Constructor
            // Starts the Row's node: a new node while inserting, otherwise the existing one is
            // reused; endNode below must close it before the outer group ends.
            n.startReusableNode()
            if (n.inserting) {
                n.createNode(factory)
            } else {
                n.useNode()
            }
            Updater<ComposeUiNode>(n).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(n).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is pushed to the node only on insertion or when it differs from the
            // stored value.
            if (n.inserting || n.rememberedValue() != compositeKeyHash) {
                n.updateRememberedValue(compositeKeyHash); n.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(n).set(materializedModifier, ComposeUiNode.SetModifier)
            val horizontalPadding = 30f
            // The text gets 30dp left, 15dp top and bottom, and 30dp plus 10dp, so 40dp, on the
            // right.
            val modifier2 =
                companion.padding(horizontalPadding.dp, 15f.dp).padding(end = 10f.dp)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // Weight 1 with fill false lets the text take the width left after the icon without
            // being forced to fill it.
            val weightedModifier =
                modifier2.then(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false))
            val typography = AppThemeProvider.typography(n)
            // Selected row uses FontWeight.p, others FontWeight.m; matching is by index, so two equal names are
            // still told apart.
            val fontWeight = if (index == selectedIndex) FontWeight.SemiBold else FontWeight.Light
            // Style is the theme's bodySmall with only the font weight overridden.
            n.compose { Text(text = text, modifier = weightedModifier, style = typography.bodySmall.copy(fontWeight = fontWeight)) }
            // A replace group wraps the optional icon so that toggling it does not shift the slots
            // of the following content.
            n.startReplaceGroup(-459615830)
            // Only the selected cinema shows the trailing icon.
            if (index == selectedIndex) {
                // The icon's 30dp end padding matches the text's horizontal padding.
                n.compose { Icon(painter = painterResource(2131232094), contentDescription = stringResource(2132084365), modifier = companion.padding(end = horizontalPadding.dp)) }
            }
            n.endReplaceGroup()
            n.endNode()
            n.endReplaceGroup()
        }
    }
}
