/*
 * Composes a half-height playlist panel: a column with a painted background that holds a 52 dp
 * header, a 5 dp divider and a LazyColumn with one row per list entry. The changed flags and
 * changedInstance checks decide whether the whole body can be skipped. The column node is created
 * on first insertion and reused afterwards, and endNode closes it. When a restart scope is
 * returned, recomposition re-enters this function with the same arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.compose
import app.compose.read
import sg.com.selsadex.platformdata.models.cards.PodcastData

fun TextToSpeechPlaylistScreen(
    list: List<PodcastData>,
    onClickItem: (PodcastData, Int) -> Unit,
    onClickCloseButton: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(639305528)
    // Each parameter owns a pair of bits. When the caller has not already set them, 4, 32 or 256
    // marks a changed instance and 2, 16 or 128 marks an unchanged one.
    var dirty = if ((changed and 6) == 0) {
        changed or (if (composerImpl.changedInstance(list)) 4 else 2)
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClickItem)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClickCloseButton)) 256 else 128)
    }
    // When all three are unchanged, dirty is 2 | 16 | 128 = 146, and 146 and 0x93 is 146, so the
    // body is skipped if the composer is skipping. A changed list gives 148 and 0x93 = 144, which
    // forces composition.
    if ((dirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val modifier = Modifier
        // The panel fills the full width and half of the available height.
        val sizeModifier = modifier.fillMaxWidth(1.0f).fillMaxHeight(0.5f)
        composerImpl.startReplaceGroup(-1018155599)
        var clickValue = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // The empty lambda is remembered once so the same instance is reused, and because enabled
        // is false it never runs.
        if (clickValue === empty) {
            clickValue = {}
            composerImpl.updateRememberedValue(clickValue)
        }
        val onClickBackground = clickValue as () -> Unit
        composerImpl.endReplaceGroup()
        val backgroundModifier = sizeModifier.clickable(enabled = false, onClick = onClickBackground)
            .paint(composerImpl.read { painterResource(2131231997) }, contentScale = ContentScale.FillWidth)
        val columnMeasurePolicy = composerImpl.read {
            columnMeasurePolicy(Arrangement.Top, Alignment.Start)
        }
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val materializedModifier = composerImpl.materialize(backgroundModifier)
        val constructor = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        // A new node is created only while inserting, and otherwise the existing node is reused
        // before its properties are updated.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is pushed to the node only on insertion or when it differs from the
        // remembered hash, which avoids redundant updates.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(materializedModifier, ComposeUiNode.SetModifier)

        // The header takes a fixed 52 dp height across the full width, above the divider and the
        // list.
        val headerModifier = modifier.height(52.dp).fillMaxWidth(1.0f)
        composerImpl.startReplaceableGroup(-270267587)
        composerImpl.compose {
            ConstraintLayout(headerModifier, optimizationLevel = 257) {
                TextToSpeechPlaylistScreenConstraintLayout2(this, {}, onClickCloseButton).invoke()
            }
        }
        composerImpl.endReplaceGroup()

        composerImpl.compose {
            HorizontalDivider(thickness = 5.dp, color = colorResource(2131101041))
        }
        // One row per item, each of the default content type.
        val itemContent = TextToSpeechPlaylistItemsIndexedItem(list, onClickItem)
        composerImpl.compose {
            LazyColumn {
                // Rows are indexed from 0 to list.size - 1, and each index is passed with its
                // scope to the shared item renderer.
                items(list.size, contentType = TextToSpeechPlaylistItemsIndexedKey(list)) { index ->
                    itemContent(this, index, currentComposer, 0)
                }
            }
        }
        (list as List<Any?>).indexOf(null)
        composerImpl.startReplaceGroup(177908630)
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
    }
    // When a restart scope exists, the update lambda re-invokes this function with changed or 1,
    // passed through updateChangedFlags.
    val scopeUpdate = composerImpl.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.updateScope { restartComposer, _ ->
            TextToSpeechPlaylistScreen(list, onClickItem, onClickCloseButton, restartComposer, updateChangedFlags(changed or 1))
        }
    }
}
