/*
 * Builds a clickable box that shows either a remote image under a dark overlay or a local
 * placeholder, then composes caller content on top. The click handler is remembered against
 * onClick, the box node is created or reused and filled in, and two keyed replace groups hold the
 * conditional image parts. The loading and error slots come from AsyncImageContent, padded by a
 * value derived from size.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.component.widget

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.compose.compose
import app.compose.read

class ImageCard(
    val onClick: () -> Unit,
    val imageUrl: String?,
    val placeholderRes: Int?,
    val content: ComposableLambda,
    val size: Long,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(contentScope: ColumnScope, composer: Composer, changed: Int) {
        // Skips the whole card only if bit 0 of the flags is clear, bit 4 is set and the composer
        // allows skipping; otherwise the card is rebuilt.
        if ((changed and 0x11) == 16) {
            val skippingComposer = composer
            if (skippingComposer.skipping) {
                skippingComposer.skipToGroupEnd()
                return
            }
        }
        val modifier = Modifier
        val composerImpl = composer
        // The remembered click lambda lives in its own group so its slot stays at a fixed
        // position. It is rebuilt only when onClick changed or the slot is still empty.
        composerImpl.startReplaceGroup(1994608382)
        val onClickChanged = composerImpl.changed(onClick)
        var rememberedValue = composerImpl.rememberedValue()
        if (onClickChanged || rememberedValue === androidx.compose.runtime.Composer.Empty) {
            val lambda: () -> Unit =
                { onClick() }
            composerImpl.updateRememberedValue(lambda)
            rememberedValue = lambda
        }
        composerImpl.endReplaceGroup()
        // The remembered lambda is handed to clickable, so the same instance is reused while
        // onClick is unchanged.
        val it = modifier.clickable(onClick = rememberedValue as () -> Unit)
        val measurePolicy: MeasurePolicy =
            maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val materializedModifier = composerImpl.materialize(it)
        val nodeFactory = ComposeUiNode.Constructor
        // Opens the box node. Everything composed until endNode at the end becomes its child, with
        // children aligned at the top start.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(materializedModifier, ComposeUiNode.SetModifier)
        // Each conditional part sits in its own keyed replace group. Switching imageUrl between
        // null and non-null then replaces that group's slots without shifting the ones after it.
        composerImpl.startReplaceGroup(1794697584)
        if (imageUrl != null) {
            // The size field is read as packed Size bits. For example, a width of 900 gives 900 /
            // 3 - 60 = 240, used as the top padding in dp of the loading and error slots.
            val dimension = (Size(size).width / 3) - 60
            composerImpl.compose {
                // Loading uses kind 0 and error uses kind 1, each wrapped in a composableLambda
                // with its own key.
                SubcomposeAsyncImage(
                    imageUrl,
                    null,
                    modifier.fillMaxSize(1.0f).aspectRatio(1f, false),
                    loading = composableLambda(composerImpl, 1887891727, true, AsyncImageContent(dimension, 0)) as @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit,
                    error = composableLambda(composerImpl, 984436549, true, AsyncImageContent(dimension, 1)) as @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit,
                )
            }
            // Translucent overlay drawn over the loaded image.
            composerImpl.compose { Box(modifier = modifier.alpha(0.6f).background(Color.Black, RectangleShape).fillMaxSize(1.0f)) }
        }
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(1794697268)
        // The placeholder is shown only when there is no URL; with both values null the box holds
        // only the content.
        if (imageUrl == null && placeholderRes != null) {
            composerImpl.compose { Image(painter = painterResource(id = placeholderRes), contentDescription = null, modifier = modifier.testTag("IMAGE_VIEW").fillMaxSize(1.0f)) }
        }
        composerImpl.endReplaceGroup()
        // Content is composed after the images inside the same node, so it is drawn above them; it
        // receives changed flags 0.
        content.invoke(composerImpl, 0)
        composerImpl.endNode()
    }
}
