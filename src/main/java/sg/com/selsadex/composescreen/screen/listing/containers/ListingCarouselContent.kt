/*
 * Lays out every card from itemsState as a column layout node inside a BoxWithConstraints scope,
 * with padding, width and draw order per position taken from ListingContainers.computeOffset. Card
 * width starts from screenWidth less twice the theme's dimension04 spacing and a sixth of
 * screenWidth, then shrinks by a per-position inset. The card at position 0 goes through
 * ListingContainers.renderPageContent with the carousel header and a CarouselPageContent body.
 * Each later card is a Material card holding CarouselCardContent.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.composescreen.screen.listing.containers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import app.compose.MaterialCalls
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import cardcontent.CarouselCardContent
import rewards.container.CarouselContainer
import kotlinx.coroutines.CoroutineScope
import app.compose.read
import listingactions.ListingActions
import app.theme.AppTheme.LocalSpacing as LocalSpacing
import androidx.compose.runtime.internal.composableLambda

class ListingCarouselContent(
    @JvmField val itemsState: State<CarouselData>,
    @JvmField val screenWidth: Float,
    @JvmField val scope: CoroutineScope,
    @JvmField val animationSpec: Animatable<Float, AnimationVector1D>,
    @JvmField val pageState: State<*>,
    @JvmField val onItemClick: CarouselContainer,
    @JvmField val onDismiss: ListingActions,
    @JvmField val headerContent: ComposableLambda,
    @JvmField val selectedState: State<*>,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(boxWithConstraintsBox: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // When the 0x11 bits of changed equal 0x10 and the composer may skip, the whole body is
        // skipped and the cards emitted last time stay as they are.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val carousel = itemsState
            // Reading value subscribes this scope to itemsState, so a new CarouselData recomposes
            // every card; an empty items list emits no nodes at all.
            carousel.value.items.forEachIndexed { position, card ->
                val width = screenWidth
                // The three computeOffset calls differ only in their last argument, giving the
                // vertical padding, the start padding that also sets draw order, and the width
                // inset.
                val offset = ListingContainers.computeOffset(width, position, 1)
                val zIndex = ListingContainers.computeOffset(width, position, 4)
                val inset = ListingContainers.computeOffset(width, position, 2)

                composer.startReplaceGroup(982207149)
                // Example: with width 360 and dimension04 of 16, the peek width is 360 - 32 - 60 =
                // 268, since width / 24 * 4 is a sixth of the width.
                val carouselPeekWidth = width - composer.consume(LocalSpacing).dimension04 * 2 - width / 24 * 4
                composer.endReplaceGroup()
                val offsetCaroWidth = carouselPeekWidth - inset
                val contentPadding = PaddingValues(start = zIndex.dp, top = offset.dp, bottom = offset.dp)
                // Negating the value puts cards with a larger computed value lower in draw order,
                // behind siblings with smaller values.
                val zIndexModifier = Modifier.zIndex(-zIndex)
                val columnPolicy = composer.read { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val modifier = composer.materialize(zIndexModifier)
                // Each card gets one layout node, reused or else created while inserting, then
                // given its policy, locals and modifier; whatever is composed before endNode
                // becomes its child.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                val container = onItemClick
                val header = headerContent
                // Only position 0 receives the carousel header, pageState, selectedState,
                // animationSpec, scope and onDismiss; later cards get only the header lambda, the
                // card and the container.
                if (position == 0) {
                    composer.startReplaceGroup(-1242807780)
                    ListingContainers.renderPageContent(
                        width,
                        carousel.value.header,
                        composableLambda(composer, 123800022, true, CarouselPageContent(
                                contentPadding, offsetCaroWidth, scope, animationSpec, pageState,
                                container, card, onDismiss, carousel, header, selectedState,
                            )),
                        composer,
                        384,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1237579878)
                    // The corners use RoundedCornerShape(Int), which is a percentage of the
                    // shorter side, and the elevation is 1.
                    val cardModifier = Modifier.padding(contentPadding).width(offsetCaroWidth.dp)
                    val elevation: CardElevation = MaterialCalls.cardElevation(1f, composer)
                    MaterialCalls.card(
                        cardModifier,
                        RoundedCornerShape(10),
                        null,
                        elevation,
                        null,
                        composableLambda(composer, 312353370, true, CarouselCardContent(header, card, container)),
                        composer,
                        196608,
                        20,
                    )
                    composer.endReplaceGroup()
                }
                // Closing here keeps the next card from nesting inside this node.
                composer.endNode()
            }
        }
    }
}
