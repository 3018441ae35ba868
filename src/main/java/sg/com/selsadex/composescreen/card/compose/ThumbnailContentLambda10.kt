package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstraintLayoutScope
import authordate.AuthorDateRow
import app.content.ContentData
import imgbutton.ActionColor
import kotlin.jvm.internal.Lambda
import app.theme.AppTheme
import app.theme.ThemeColors
import app.util4.AppHelper

/**
 * Content of the nested layout in the bottom row: a byline and an action row, each with its own
 * ref.
 */
class `TMHorizontalThumbnailCardKt$TMHorizontalThumbnailCard$3$invoke$lambda$10$$inlined$ConstraintLayout$2`(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Any?,
    private val contentData: ContentData,
    private val onBookmarkClick: (Any?) -> Any?,
    private val onShareClick: (Any?) -> Any?
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    private val changed: Int = 0

    override fun invoke(p0: Any?, p1: Any?) {
        val composer = p0 as androidx.compose.runtime.j_2
        // Skips this group when nothing changed since the last composition.
        if (((p1 as Number).toInt() and 0xb xor 2) == 0 && (composer as androidx.compose.runtime.n_2).y()) {
            (composer as androidx.compose.runtime.n_2).L()
        } else {
            // Captured before reset so that a change in helpers is detected at the end of this
            // pass.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            val composerImpl = composer as androidx.compose.runtime.n_2
            composerImpl.R(-1823527666)
            val references = scope.createRefs()
            val bylineRef = references.component1()
            val actionsRef = references.component2()
            val authorDateRow = AuthorDateRow.alternateInstance
            val modifier = androidx.compose.ui.m_2.a
            val spacing = 8f
            val bylinePaddingModifier = androidx.compose.foundation.layout.b_2.y(modifier, spacing, 0.0f, 0.0f, 0.0f, 14)
            composerImpl.R(-1998480493)
            val actionsRefChanged = composerImpl.f(actionsRef)
            var bylineConstraints = composerImpl.H()
            val empty = androidx.compose.runtime.i_2.a
            // The byline is positioned against actionsRef, so a new actionsRef rebuilds its
            // constraints; otherwise the stored lambda is reused.
            if (actionsRefChanged || bylineConstraints === empty) {
                bylineConstraints = BylineConstraints(actionsRef)
                composerImpl.b0(bylineConstraints)
            }
            composerImpl.q(false)
            val bylineModifier = scope.constrainAs(bylinePaddingModifier, bylineRef, bylineConstraints as (Any?) -> Unit)
            val bylineData = contentData.bylineData
            authorDateRow.AuthorDates(
                bylineModifier, bylineData.authors, bylineData.publishedTimestamp,
                0L, 0L, 0L, 0L, 0L, 0L, composerImpl, 805306368, 504
            )

            val actionsPaddingModifier = androidx.compose.foundation.layout.b_2.w(modifier, spacing, 0.0f, 2)
            composerImpl.R(-1998459818)
            var actionsConstraints = composerImpl.H()
            // ActionRowConstraints takes no refs, so it is stored once and kept.
            if (actionsConstraints === empty) {
                actionsConstraints = ActionRowConstraints
                composerImpl.b0(actionsConstraints)
            }
            composerImpl.q(false)
            val actionsModifier = scope.constrainAs(actionsPaddingModifier, actionsRef, actionsConstraints as (Any?) -> Unit)
            val article = contentData.article
            authorDateRow.ActionRow(
                AppHelper.buildDefaultPodcastActions(
                    contentData,
                    if (article != null) article.isBookmarked else false,
                    ActionColor((composerImpl.k(AppTheme.globalTheme) as ThemeColors).actionTint),
                    onBookmarkClick, onShareClick
                ),
                actionsModifier, composerImpl, 384, 0
            )
            composerImpl.q(false)
            // Tells the parent layout to remeasure when the helpers changed.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }
    }
}
