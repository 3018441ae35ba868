/*
 * Renders a card's body inside a ConstraintLayout scope when called with a Composer and a change
 * mask. invoke resets the scope and creates four references. It then places the title text, a
 * full-width divider, and a nested ConstraintLayout whose body is ConstraintLayoutContentLambda,
 * which receives the same content data and four click callbacks. Each constraint block is cached
 * in the composer's remembered values and is rebuilt only when the reference or barrier it closes
 * over changes. After all children are emitted, onHelpersChanged runs if the scope's helpers hash
 * has moved.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.runtime.currentComposer
import app.content.ContentData
import kotlin.jvm.internal.Lambda
import app.theme.AppTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.text.style.TextOverflow
import app.compose.compose

/**
 * Implements a two-argument function; each call mutates the shared scope through reset, createRefs
 * and createBottomBarrier.
 */
class CardConstraintLayoutContentLambda(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val contentData: ContentData,
    private val onBookmarkClick: (Any?) -> Unit,
    private val onShareClick: (Any?) -> Unit,
    private val onDownloadPodcastClick: (Any?) -> Unit,
    private val onAddToQueueClick: (Any?) -> Unit
) : Lambda<Any>(2), (Any?, Any?) -> Any {
    private val changed: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any {
        // p0 must be a Composer and p1 a Number; other argument types fail these casts with
        // ClassCastException.
        val composer = p0 as Composer
        // Nothing changed and the composer can skip this group
        if ((((p1 as Number).toInt() and 0xB) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The hash is read before reset so it can be compared once the children are emitted,
            // and reset must come before createRefs.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            val composerImpl = composer
            composerImpl.startReplaceGroup(998581543)
            // The first reference is given to no composable in this body; it is only passed to
            // TitleConstraints and to the bottom barrier.
            val references = scope.createRefs()
            val reference = references.component1()
            val titleReference = references.component2()
            val dividerReference = references.component3()
            val contentRowReference = references.component4()
            val modifierContent = Modifier
            // The tag embeds the title, so a title of News gives TITLE_News, and two cards with
            // equal titles get equal tags.
            val titleModifier = modifierContent.testTag("TITLE_" + contentData.title)
            composerImpl.startReplaceGroup(309309613)
            val referenceChanged = composerImpl.changed(reference)
            var titleConstraints = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // Composer.Empty means no value is stored yet; otherwise the previous TitleConstraints
            // is reused unless reference changed.
            if (referenceChanged || titleConstraints === empty) {
                titleConstraints = TitleConstraints(reference)
                composerImpl.updateRememberedValue(titleConstraints)
            }
            composerImpl.endReplaceGroup()
            val constrainedTitle = with(scope) { titleModifier.constrainAs(titleReference, titleConstraints as ConstrainScope.() -> Unit) }
            // The title wraps to at most two lines and is truncated with an ellipsis beyond that.
            composerImpl.compose { Text(text = contentData.title, modifier = constrainedTitle, overflow = TextOverflow.Ellipsis, softWrap = true, maxLines = 2) }
            val dividerColor = composerImpl.consume(AppTheme.LocalThemeColors).dividerColor()
            val dividerThickness = 1f
            val dividerModifier = modifierContent.fillMaxWidth(1.0f)
            composerImpl.startReplaceGroup(309327893)
            var dividerConstraints = composerImpl.rememberedValue()
            // DividerConstraints captures nothing, so its shared INSTANCE is stored once and never
            // rebuilt.
            if (dividerConstraints === empty) {
                dividerConstraints = DividerConstraints.INSTANCE
                composerImpl.updateRememberedValue(dividerConstraints)
            }
            composerImpl.endReplaceGroup()
            composerImpl.compose { HorizontalDivider(
                with(scope) { dividerModifier.constrainAs(dividerReference, dividerConstraints as ConstrainScope.() -> Unit) },
                dividerThickness.dp, dividerColor) }
            // The barrier sits 4 dp below whichever of reference and titleReference ends lower,
            // and the content row hangs from it.
            val anchor = scope.createBottomBarrier(reference, titleReference, margin = 4.dp)
            // Padding wraps the fixed height, so the row takes 8 + 32 + 8 = 48 dp vertically.
            val contentRowModifier = modifierContent.padding(vertical = 8f.dp).height(32f.dp).fillMaxWidth(1.0f)
            composerImpl.startReplaceGroup(309343672)
            val anchorChanged = composerImpl.changed(anchor)
            var contentRowConstraints = composerImpl.rememberedValue()
            // The constraint block captures anchor, so it is rebuilt when the barrier reference
            // compares as changed.
            if (anchorChanged || contentRowConstraints === empty) {
                contentRowConstraints = ContentRowConstraints(anchor)
                composerImpl.updateRememberedValue(contentRowConstraints)
            }
            composerImpl.endReplaceGroup()
            val constrainedContentRow = with(scope) { contentRowModifier.constrainAs(contentRowReference, contentRowConstraints as ConstrainScope.() -> Unit) }
            // Nested ConstraintLayout holding the byline and the actions row
            composerImpl.compose { ConstraintLayout(constrainedContentRow, optimizationLevel = 257) { ConstraintLayoutContentLambda(this, {}, contentData, onBookmarkClick, onShareClick, onDownloadPodcastClick, onAddToQueueClick).invoke(currentComposer, 0) } }
            // Closes the group opened at the start of this branch; start and end calls must stay
            // paired in this order.
            composerImpl.endReplaceGroup()
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }
        // Both the skip path and the render path return Unit, since the function type requires a
        // value.
        return Unit
    }
}
