/*
 * Fills the footer of a standard card inside a ConstraintLayout with three referenced items: the
 * card metadata, an optional duration badge and an action bar of buttons. Each pass records the
 * scope's helper hash, clears the scope, rebuilds refs and constraints, and emits the children. It
 * then compares hashes to decide whether to call onHelpersChanged. Constraint lambdas are cached
 * in composer slots and rebuilt only when the refs or content they capture change. The bookmark
 * flag, button style and download and queue eligibility are recomputed from contentData on every
 * pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import authordate.AuthorDateRow
import app.content.ContentData
import app.ui.helpers2.AppUtilsKt
import app.imgbutton.ButtonStyle
import app.theme.AppTheme
import app.util4.AppHelper
import app.util4.buildActionButtons
import app.util4.durationBadge

class StandardCardLambdaLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val contentData: ContentData,
    private val onBookmarkClick: (ContentData) -> Unit,
    private val onShareClick: (ContentData) -> Unit,
    private val onDownloadPodcastClick: (ContentData) -> Unit,
    private val onAddToQueueClick: (ContentData) -> Unit
) : (Composer, Int) -> Unit {
    /**
     * The low bits of changed drive skipping. With changed = 2, (2 and 0xB) xor 2 is 0, so the
     * body is skipped whenever the composer is skipping. With changed = 0 the result is 2, so the
     * body always runs, and that is how StandardCardLayout calls it.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the content when the inputs are unchanged and the composer allows skipping.
        if ((changed and 0xB xor 2) != 0 || !composer.skipping) {
            // Captured before reset so the end of the pass can tell whether the helpers built this
            // time differ from the previous pass.
            val initHelpersHashCode = scope.helpersHashCode
            scope.reset()
            val composerImpl = composer
            composerImpl.startReplaceGroup(1352521933)
            // Fresh refs in declaration order, bound below to the metadata, the action bar and the
            // duration badge.
            val (metaRef, actionsRef, durationRef) = scope.createRefs()
            val modifier = Modifier
            composerImpl.startReplaceGroup(-1757483037)
            val metaChanged = composerImpl.changedInstance(contentData) or composerImpl.changed(durationRef) or composerImpl.changed(actionsRef)
            var metaConstraints = composerImpl.rememberedValue()
            // Composer.Empty marks a slot with nothing remembered yet, so the first pass always
            // builds the constraints. Later passes rebuild them only when contentData or either
            // captured ref has changed.
            if (metaChanged || metaConstraints == androidx.compose.runtime.Composer.Empty) {
                metaConstraints = MetaConstraints(contentData, durationRef, actionsRef)
                composerImpl.updateRememberedValue(metaConstraints)
            }
            composerImpl.endReplaceGroup()
            val constrainAs = with(scope) {
                modifier.constrainAs(metaRef, metaConstraints as (ConstrainScope) -> Unit)
            }
            CardMeta.show(contentData, constrainAs, composerImpl, 0)
            // The conditional badge sits in its own replace group so the slot layout stays
            // consistent whether hasDuration is true or false from one pass to the next.
            composerImpl.startReplaceGroup(-1757464416)
            if (AppUtilsKt.hasDuration(contentData)) {
                val duration = AppUtilsKt.duration(contentData)
                composerImpl.startReplaceGroup(-1757456513)
                val actionsRefChanged = composerImpl.changed(actionsRef)
                var durationConstraints = composerImpl.rememberedValue()
                if (actionsRefChanged || durationConstraints == androidx.compose.runtime.Composer.Empty) {
                    durationConstraints = DurationConstraints(actionsRef)
                    composerImpl.updateRememberedValue(durationConstraints)
                }
                composerImpl.endReplaceGroup()
                AppHelper.durationBadge(
                    duration,
                    0,
                    composerImpl,
                    with(scope) { modifier.constrainAs(durationRef, durationConstraints as (ConstrainScope) -> Unit) }
                )
            }
            composerImpl.endReplaceGroup()
            val composable = AuthorDateRow.actionBar
            composerImpl.startReplaceGroup(-1757445554)
            var actionsConstraints = composerImpl.rememberedValue()
            // ActionsConstraints captures nothing, so it is remembered once with no keys and never
            // replaced.
            if (actionsConstraints == androidx.compose.runtime.Composer.Empty) {
                actionsConstraints = ActionsConstraints
                composerImpl.updateRememberedValue(actionsConstraints)
            }
            composerImpl.endReplaceGroup()
            val constrainAs2 = with(scope) {
                modifier.constrainAs(actionsRef, actionsConstraints as (ConstrainScope) -> Unit)
            }
            val article = contentData.article
            // A null article counts as not bookmarked.
            val isBookmarked = if (article != null) article.isBookmarked else false
            val canDownloadPodcast = AppUtilsKt.canDownloadPodcast(contentData)
            val canAddToQueue = AppUtilsKt.canAddToQueue(contentData)
            // Icon colour is read from the theme on each pass and wrapped in a new
            // ButtonStyle.
            val buttonState = ButtonStyle(composerImpl.consume(AppTheme.LocalThemeColors).actionIconColor())
            composable.actions(
                AppHelper.buildActionButtons(
                    contentData,
                    isBookmarked,
                    buttonState,
                    canDownloadPodcast,
                    canAddToQueue,
                    onBookmarkClick,
                    onShareClick,
                    onDownloadPodcastClick,
                    onAddToQueueClick
                ),
                constrainAs2,
                composerImpl,
                384,
                0
            )
            composerImpl.endReplaceGroup()
            // A differing hash means the helpers built in this pass changed, so the owner is told.
            // StandardCardLayout passes an empty callback here, so this call does nothing when
            // nested there.
            if (scope.helpersHashCode != initHelpersHashCode) {
                onHelpersChanged.invoke()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
