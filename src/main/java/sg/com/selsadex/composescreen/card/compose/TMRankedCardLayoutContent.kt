package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstraintLayoutKt
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import app.content.ContentData
import app.theme.AppThemeProvider
import kotlin.jvm.internal.Lambda

/**
 * Title, then an inner ConstraintLayout with the author row, anchored below the title. The inner
 * layout has its own scope, measurer and remeasure state, separate from the outer scope.
 */
class TMRankedCardLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: H5.a_2<Any?>,
    private val contentData: ContentData,
    private val onBookmarkClick: H5.l_2<Any?, Any?>,
    private val onShareClick: H5.l_2<Any?, Any?>
) : Lambda<Any?>(2), H5.p_2<Any?, Any?, Any?> {
    private val `$changed` = 6

    override fun invoke(`$composer`: Any?, `$changed`: Any?): Any? {
        val composer = `$composer` as androidx.compose.runtime.j_2
        // Skip when nothing changed and the composer allows skipping
        if (((((`$changed` as Number).toInt()) and 0xb) xor 2) == 0 && (composer as androidx.compose.runtime.n_2).y()) {
            composer.L()
        } else {
            // Captured before reset so that helper changes made while building the constraints
            // below can be detected at the end.
            val helpersHashCode = scope.helpersHashCode

            // Reset before createRefs so this pass starts with a fresh set of references.
            scope.reset()
            val currentComposer = composer as androidx.compose.runtime.n_2
            currentComposer.R(-2030003489)

            val references = scope.createRefs()
            // First reference is the title, second is the inner row.
            val constraintWidget = references.component1()
            val constraintWidget2 = references.component2()
            val modifier = androidx.compose.ui.m_2.a
            // The tag is "TITLE_" followed by the title, e.g. "TITLE_Markets".
            val taggedModifier = androidx.compose.ui.platform.e0_2.q(modifier, "TITLE_" + contentData.title)

            currentComposer.R(-481122226)
            var rememberedTopFill = currentComposer.H()
            val empty = androidx.compose.runtime.i_2.a
            // The top-fill lambda captures nothing, so it is stored once and reused until the slot
            // holds the empty marker again.
            if (rememberedTopFill === empty) {
                rememberedTopFill = TopFillWidthConstraint
                currentComposer.b0(rememberedTopFill)
            }
            val topFill = rememberedTopFill as H5.l_2<Any?, Any?>
            currentComposer.q(false)
            val titleModifier = scope.constrainAs(taggedModifier, constraintWidget, topFill)

            val typography = AppThemeProvider.typography(currentComposer)
            val title = contentData.title
            val style = typography.k
            val barrierElements = arrayOf(constraintWidget)
            androidx.compose.material3.r0_2.b(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, true, 2, 0, null,
                style, currentComposer, 0, 3504, 51196,
            )

            // The barrier sits 4 below the title's bottom, so the inner row follows the title's
            // height.
            val barrierBottom = scope.createBottomBarrier_3ABfNKs(barrierElements, 4f)
            val bottomModifier = androidx.compose.foundation.layout.g0.e(
                androidx.compose.foundation.layout.b_2.w(modifier, 0f, 8f, 1),
                32f,
            )

            currentComposer.R(-481095056)
            // This lambda captures the title reference and the barrier, so it is rebuilt when
            // either changes. Reusing it would constrain against stale references.
            val invalid = currentComposer.f(constraintWidget) or currentComposer.f(barrierBottom)
            var rememberedStart = currentComposer.H()
            if (invalid || rememberedStart === empty) {
                rememberedStart = ConstrainStartToReferenceConstraints(constraintWidget, barrierBottom)
                currentComposer.b0(rememberedStart)
            }
            val startConstraints = rememberedStart as H5.l_2<Any?, Any?>
            currentComposer.q(false)
            val constrainedBottomModifier = scope.constrainAs(bottomModifier, constraintWidget2, startConstraints)

            // The measurer, scope and remeasure state below are each kept across recompositions.
            // Creating them fresh every pass would drop the inner layout's measured state.
            val rememberedMeasurer = androidx.compose.ui.platform.E_2.e(currentComposer, -270267587, -3687241)
            val measurerValue = if (rememberedMeasurer === empty) {
                androidx.compose.ui.platform.E_2.d(currentComposer)
            } else {
                rememberedMeasurer
            }
            currentComposer.q(false)
            val registerRef = measurerValue as Measurer

            currentComposer.S(-3687241)
            val rememberedScope = currentComposer.H()
            val scopeValue = if (rememberedScope === empty) {
                androidx.compose.ui.platform.E_2.c(currentComposer)
            } else {
                rememberedScope
            }
            currentComposer.q(false)
            val constraintLayoutScope = scopeValue as ConstraintLayoutScope

            currentComposer.S(-3687241)
            var remeasureRequester = currentComposer.H()
            if (remeasureRequester === empty) {
                // The remeasure state starts false.
                remeasureRequester = androidx.compose.runtime.c_2.P(false, androidx.compose.runtime.P_2.f)
                currentComposer.b0(remeasureRequester)
            }
            currentComposer.q(false)
            val pair = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(
                257,
                constraintLayoutScope,
                remeasureRequester as androidx.compose.runtime.X_2,
                registerRef,
                currentComposer,
                4544,
            )
            // The helper callback goes to the inner content, which calls it when its own helpers
            // change.
            val (measurePolicy, onInnerHelpersChanged) = pair

            androidx.compose.ui.layout.n_2.a(
                androidx.compose.ui.semantics.m_2.a(
                    constrainedBottomModifier,
                    false,
                    TMRankedCardInnerLayoutSemantics(registerRef),
                ),
                androidx.compose.runtime.internal.b_2.b(
                    currentComposer,
                    -819894182,
                    TMRankedCardInnerLayoutContent(
                        constraintLayoutScope,
                        onInnerHelpersChanged,
                        contentData,
                        onBookmarkClick,
                        onShareClick,
                    ),
                ),
                measurePolicy,
                currentComposer,
                48,
                0,
            )
            currentComposer.q(false)

            currentComposer.q(false)
            // Notify when the layout's helpers changed during this pass
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }
        return x5.q.a
    }
}
