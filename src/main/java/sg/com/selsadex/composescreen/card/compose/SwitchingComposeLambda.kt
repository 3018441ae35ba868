/*
 * Runs one of three composable bodies chosen by variant: 0 shows VideoTitle with an expand spec
 * pair, 1 shows VideoInfo with a collapse spec pair, and any other value shows one subscription
 * card from a list inside a lazy list. data and content are cast to each branch's types when it
 * runs, so a variant that doesn't match the stored objects fails with a ClassCastException.
 */
package sg.com.selsadex.composescreen.card.compose

import java.util.ArrayList

import app.ui.model.BillingProductData
import app.compose.composables.AnimationSpecPair
import app.compose.composables.AnimationSpecPairAlt
import products.ProductCards
import sg.com.selsadex.appbt.inapppurchase.productslist.view.IntCallback
import sg.com.selsadex.composescreen.card.model.VideoData
import app.card.VideoCallbacks
import androidx.compose.animation.AnimatedVisibilityScope

// One class serving three composable lambdas, selected by variant.
class SwitchingComposeLambda(
    val variant: Int,
    val data: Any,
    val content: Any
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (variant) {
        0 -> {
            val animatedVisibilityScope = p1 as AnimatedVisibilityScope
            val expandListener = p2 as AnimationSpecPairAlt
            val composer = p3 as androidx.compose.runtime.Composer
            val changed = (p4 as Number).toInt()
            // The shift and mask move bits 4 to 6 of changed up to bits 7 to 9: changed = 112
            // gives 896, changed = 16 gives 128.
            VideoTitle(
                data as VideoData,
                content as VideoCallbacks,
                expandListener,
                null,
                composer, 0 or (changed shl 3 and 896)
            )
            Unit
        }

        1 -> {
            val animatedVisibilityScope = p1 as AnimatedVisibilityScope
            val collapseListener = p2 as AnimationSpecPair
            val composer = p3 as androidx.compose.runtime.Composer
            val changed = (p4 as Number).toInt()
            VideoInfo(
                data as VideoData,
                content as VideoCallbacks,
                collapseListener,
                null,
                composer,
                0 or (changed shl 3 and 896)
            )
            Unit
        }

        else -> {
            val lazyItemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
            val itemIndex = (p2 as Number).toInt()
            val composer = p3 as androidx.compose.runtime.Composer
            var changed = (p4 as Number).toInt()
            // When the caller gave no bits in mask 48, the index's own change is recorded: 32 if
            // it differs from last time, 16 if not.
            if ((changed and 48) == 0) {
                changed =
                    changed or (if (composer.changed(itemIndex)) 32 else 16)
            }
            // Incoming 128 with an unchanged index becomes 144 and may skip; with a changed index
            // it becomes 160, and 160 and 145 gives 128, so the card recomposes.
            if ((changed and 145) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // ArrayList.get throws for an index outside the list, and the cast fails if the
                // element isn't a BillingProductData.
                val item = (data as ArrayList<*>).get(itemIndex) as BillingProductData
                val composerImpl = composer
                composerImpl.startReplaceGroup(1641803459)
                val callback = content as (Int) -> Unit
                // The click action is rebuilt when the callback changes or the index bit is 32,
                // for example changed = 160 gives 160 and 112 = 32; otherwise the remembered one
                // is reused.
                val invalid =
                    composerImpl.changed(callback) or ((changed and 112) == 32)
                var rememberedValue = composerImpl.rememberedValue()
                if (invalid || rememberedValue == androidx.compose.runtime.Composer.Empty) {
                    rememberedValue = IntCallback(itemIndex, 0, callback)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                val onClickAction = rememberedValue as () -> Unit
                composerImpl.endReplaceGroup()
                // changed shr 3 and 14 keeps bits 4 to 6 moved down: 144 becomes 2, 160 becomes 4.
                ProductCards.SubscriptionProductCard(
                    itemIndex,
                    item,
                    null,
                    onClickAction,
                    composerImpl,
                    changed shr 3 and 14
                )
            }
            Unit
        }
    }
}
