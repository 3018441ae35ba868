/*
 * Lays out the outer part of a ranked card: a title capped at two lines, a barrier below it, and a
 * nested ConstraintLayout under that barrier. The nested layout hosts
 * TMRankedCardInnerLayoutContent with the same content and callbacks. Each pass follows the same
 * steps as the inner layout: capture the helper hash, reset the scope, create two references,
 * constrain children with remembered lambdas, and report a changed hash through onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.content.ContentData
import app.theme.AppThemeProvider
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import app.compose.compose
import androidx.constraintlayout.compose.ConstraintLayout

class TMRankedCardLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: Function0<Any?>,
    private val contentData: ContentData,
    private val onBookmarkClick: Function1<Any?, Any?>,
    private val onShareClick: Function1<Any?, Any?>
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    private val `$changed` = 6

    override fun invoke(`$composer`: Any?, `$changed`: Any?): Any? {
        val composer = `$composer` as androidx.compose.runtime.Composer
        // Skip when nothing changed and the composer allows skipping
        if (((((`$changed` as Number).toInt()) and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val helpersHashCode = scope.helpersHashCode

            scope.reset()
            val currentComposer = composer
            currentComposer.startReplaceGroup(-2030003489)

            val references = scope.createRefs()
            val constraintWidget = references.component1()
            val constraintWidget2 = references.component2()
            val modifier = Modifier
            // The tag joins the prefix with the raw title, so a title of News gives TITLE_News,
            // and two cards with equal titles get equal tags.
            val taggedModifier = modifier.testTag("TITLE_" + contentData.title)

            currentComposer.startReplaceGroup(-481122226)
            var rememberedTopFill = currentComposer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // Stored once on first composition and reused afterwards, because
            // TopFillWidthConstraint takes no input that could change.
            if (rememberedTopFill === empty) {
                rememberedTopFill = TopFillWidthConstraint
                currentComposer.updateRememberedValue(rememberedTopFill)
            }
            val topFill = rememberedTopFill as (ConstrainScope) -> Unit
            currentComposer.endReplaceGroup()
            val titleModifier = with(scope) { taggedModifier.constrainAs(constraintWidget, topFill) }

            val typography = AppThemeProvider.typography(currentComposer)
            val title = contentData.title
            val style = typography.bodyMedium
            val barrierElements = arrayOf(constraintWidget)
            currentComposer.compose { Text(text = title, modifier = titleModifier, overflow = TextOverflow.Ellipsis, softWrap = true, maxLines = 2, style = style) }

            // The barrier follows the bottom edge of the title reference plus a 4dp margin, so a
            // title that wraps to two lines pushes the row below it further down.
            val barrierBottom = scope.createBottomBarrier(*barrierElements, margin = 4f.dp)
            // The row is 32dp tall with 8dp of padding above and below.
            val bottomModifier = modifier.padding(vertical = 8f.dp).height(32f.dp)

            currentComposer.startReplaceGroup(-481095056)
            // Unlike the other remembered lambda, this one captures the title reference and the
            // barrier. It is rebuilt whenever either of them changes, so the constraint never
            // keeps a stale reference.
            val invalid = currentComposer.changed(constraintWidget) or currentComposer.changed(barrierBottom)
            var rememberedStart = currentComposer.rememberedValue()
            if (invalid || rememberedStart === empty) {
                rememberedStart = ConstrainStartToReferenceConstraints(constraintWidget, barrierBottom)
                currentComposer.updateRememberedValue(rememberedStart)
            }
            val startConstraints = rememberedStart as (ConstrainScope) -> Unit
            currentComposer.endReplaceGroup()
            val constrainedBottomModifier = with(scope) { bottomModifier.constrainAs(constraintWidget2, startConstraints) }

            // The inner content receives the nested scope, an empty helpers callback and a change
            // value of 0. With 0 its skip check never passes, so it recomposes every time this
            // lambda runs.
            currentComposer.compose { ConstraintLayout(constrainedBottomModifier, optimizationLevel = 257) { TMRankedCardInnerLayoutContent(this, {}, contentData, onBookmarkClick, onShareClick).invoke(currentComposer, 0) } }

            // Closes the group opened just before the references were created.
            currentComposer.endReplaceGroup()
            // Notify when the layout's helpers changed during this pass
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }
        return Unit
    }
}
