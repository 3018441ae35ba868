/*
 * Emits one layout node per lazy list item, picking a SpacingMeasurePolicy by variant and
 * composing content with the item's index and parsed card inside that node. The policy is
 * remembered across recompositions and rebuilt only when the index or the container instance
 * changes. All three branches follow the same order: fetch or build the policy, open a reusable
 * node, apply policy, locals, key hash and modifier, compose content, then close the node.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.composescreen.screen.listing.containers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.content.CardParseResult
import rewards.container.CardContainer
import rewards.container.CarouselContainer
import rewards.container.HorizontalListingContainer
import rewards.container.StoriesCarouselContainer
import sg.com.selsadex.composescreen.screen.listing.containers.SpacingMeasurePolicy

/**
 * Lazy list item that lays out [content] for [item] with a measure policy chosen by [variant]
 * (0, 1 or any other value) and the matching container model.
 */
class ListingItemContent(
    @JvmField val index: Int,
    @JvmField val action: CardContainer,
    @JvmField val content: ComposableLambda,
    @JvmField val item: CardParseResult,
    @JvmField val variant: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Each variant casts action to its own model: 0 to CarouselContainer, 1 to
     * HorizontalListingContainer, any other value to StoriesCarouselContainer. A mismatched action type
     * throws ClassCastException at the cast.
     */
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The branches differ only in the container cast, the replace-group key and the last
        // SpacingMeasurePolicy argument (0, 1 or 2), so any edit to the shared steps has to be
        // repeated in each one.
        when (variant) {
            0 -> {
                // When the 0x11 bits of changed equal 0x10 and the composer may skip, nothing
                // below runs and the node from the last pass stays.
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1174709274)
                    val itemIndex = index
                    // changed records the index in the slot table and reports whether it differs
                    // from the previous composition.
                    val indexChanged = composer.changed(itemIndex)
                    val container = action as CarouselContainer
                    // The non-short-circuit or makes changedInstance run even when the index
                    // already changed, so both slots are recorded on every pass and the slot
                    // layout stays stable.
                    val invalid = indexChanged or composer.changedInstance(container)
                    var measurePolicy = composer.rememberedValue()
                    // Composer.Empty means nothing is remembered yet, as on first composition.
                    // Example: an index moving from 3 to 4 rebuilds the policy with 4, while the
                    // same index and container instance reuse the old one.
                    if (invalid || measurePolicy === Composer.Empty) {
                        measurePolicy = SpacingMeasurePolicy(itemIndex, container, 0)
                        composer.updateRememberedValue(measurePolicy)
                    }
                    val itemMeasurePolicy = measurePolicy as MeasurePolicy
                    // Ending the group here keeps the remembered policy's slots apart from those
                    // of the node below.
                    composer.endReplaceGroup()
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // A plain Modifier is materialized, so the node carries no modifier elements
                    // of its own.
                    val modifier = composer.materialize(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(itemMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is applied only for a new node or when the remembered hash
                    // differs, which avoids a write on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    // A changed value of 0 leaves the comparison of index and item to content
                    // itself. It is composed as the only child of this node.
                    content.invoke(itemIndex, item, composer, 0)
                    composer.endNode()
                }
            }
            1 -> {
                // Variant 1 matches variant 0 step for step, with the horizontal listing container
                // and policy argument 1.
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1970363017)
                    val itemIndex = index
                    val indexChanged = composer.changed(itemIndex)
                    val container = action as HorizontalListingContainer
                    // changedInstance compares by identity, so a new container that is equal but
                    // not the same object still rebuilds the policy.
                    val invalid = indexChanged or composer.changedInstance(container)
                    var measurePolicy = composer.rememberedValue()
                    if (invalid || measurePolicy === Composer.Empty) {
                        measurePolicy = SpacingMeasurePolicy(itemIndex, container, 1)
                        composer.updateRememberedValue(measurePolicy)
                    }
                    val itemMeasurePolicy = measurePolicy as MeasurePolicy
                    composer.endReplaceGroup()
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes to the node only on insert or when the value differs from
                    // the one it last set.
                    Updater<ComposeUiNode>(composer).set(itemMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    // content gets the same index that built the policy, so the layout and the
                    // content stay tied to one position.
                    content.invoke(itemIndex, item, composer, 0)
                    composer.endNode()
                }
            }
            else -> {
                // Any variant other than 0 or 1, negative values included, lands here with the
                // stories container.
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-427032876)
                    val itemIndex = index
                    val indexChanged = composer.changed(itemIndex)
                    val container = action as StoriesCarouselContainer
                    val invalid = indexChanged or composer.changedInstance(container)
                    var measurePolicy = composer.rememberedValue()
                    if (invalid || measurePolicy === Composer.Empty) {
                        // The argument is 2 whatever the variant value, so for example variant 5
                        // builds the same policy as variant 2.
                        measurePolicy = SpacingMeasurePolicy(itemIndex, container, 2)
                        composer.updateRememberedValue(measurePolicy)
                    }
                    val itemMeasurePolicy = measurePolicy as MeasurePolicy
                    composer.endReplaceGroup()
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(itemMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    // As in the other branches, content is composed after all node properties are
                    // set and before endNode, so the remembered policy measures it.
                    content.invoke(itemIndex, item, composer, 0)
                    composer.endNode()
                }
            }
        }
    }
}
