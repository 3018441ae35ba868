/*
 * Emits a box-like layout node that fills the caller's modifier and holds one icon image, with the
 * drawable chosen by kind. Each call either skips, or opens a reusable node, creates it on first
 * insertion or reuses it later, pushes the measure policy, composition locals, key hash and
 * modifier into it through Updater, composes the Image as its child, and closes the node. The two
 * branches run the same steps and differ only in the drawable resource.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.component.widget

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy
import sg.com.selsadex.composescreen.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import app.compose.compose
import app.compose.read

/**
 * Draws a centred icon filling the given modifier; [kind] 0 selects the play icon, any other
 * value the up-vote icon.
 */
class IconImageContent(
    val modifier: Modifier,
    val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        when (kind) {
            0 -> {
                // Skips when bit 0 is clear, bit 1 is set and the composer can skip. For example,
                // int 2 may skip, while int 3 or 0 always rebuilds the node.
                if ((int and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillModifier = modifier.fillMaxSize(1.0f)
                    // Children are placed at top centre, and with propagateMinConstraints false
                    // the minimum constraints are not passed down to the image.
                    val measurePolicy: MeasurePolicy =
                        maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
                    val composerImpl = composer
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(fillModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Must be matched by the endNode below; anything composed between the two
                    // becomes a child of this node.
                    composerImpl.startReusableNode()
                    // On first composition a fresh node is built from the ComposeUiNode
                    // constructor; on recomposition the node already in the slot table is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered, so its setter runs only on insertion or when the
                    // hash differs from the stored one, not on every recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    // Composed while the node is open, so the image is the box's only child and is
                    // aligned by the TopCenter policy.
                    composer.compose { Image(painter = painterResource(id = R.drawable.ic_play_button), contentDescription = null) }
                    composerImpl.endNode()
                }
            }

            else -> {
                // Same skip rule and node sequence as kind 0; only the drawable below differs.
                if ((int and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillModifier = modifier.fillMaxSize(1.0f)
                    val measurePolicy: MeasurePolicy =
                        maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
                    val composerImpl = composer
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(fillModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    composer.compose { Image(painter = painterResource(id = R.drawable.ic_up_vote), contentDescription = null) }
                    composerImpl.endNode()
                }
            }
        }
    }
}
