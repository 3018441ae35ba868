/*
 * Lays out the byline and actions inside the nested ConstraintLayout that
 * CardConstraintLayoutContentLambda creates. invoke resets the scope, creates three references,
 * and emits the author and date row. When the first segment is live it also emits a progress
 * indicator. It then emits an actions row built by buildPodcastActions from the bookmark, paid and
 * downloaded state plus four click callbacks. Each constraint block is remembered in its own
 * replace group and rebuilt when the content data or the references it captures change, and
 * onHelpersChanged runs when the helpers hash differs after emission.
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
import app.ui.helpers2.getStartOffset
import app.ui.helpers2.isFirstSegmentDownloaded
import app.ui.helpers2.isFirstSegmentLive
import app.ui.helpers2.isFirstSegmentPaid
import app.imgbutton.ButtonStyle
import kotlin.jvm.internal.Lambda
import app.theme.AppTheme
import util.DownloadProgressIndicator
import app.util4.buildPodcastActions

/**
 * The four click callbacks are not called here; they are only handed to buildPodcastActions.
 */
class ConstraintLayoutContentLambda(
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
        // p0 must be a Composer and p1 a Number, or the casts throw.
        val composer = p0 as Composer
        // Nothing changed and the composer can skip this group
        if ((((p1 as Number).toInt() and 0xB) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The hash is captured before reset so the later comparison sees any change made while
            // emitting children.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            val composerImpl = composer
            composerImpl.startReplaceGroup(-1295693548)
            val references = scope.createRefs()
            val constraintsContent = references.component1()
            val constraintsIcons = references.component2()
            val constraintsContentSegment = references.component3()
            // One AlternateInstance object renders both the byline through AuthorDates and the
            // actions through ActionsRow.
            val authorDateRow = AuthorDateRow.AlternateInstance
            val modifierContent = Modifier
            composerImpl.startReplaceGroup(1205132565)
            // Boolean or does not short-circuit, so all three changed checks run and record their
            // slots even when an earlier one is already true.
            val invalid = composerImpl.changedInstance(contentData) or composerImpl.changed(constraintsContentSegment) or composerImpl.changed(constraintsIcons)
            var bylineConstraints = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (invalid || bylineConstraints === empty) {
                bylineConstraints = BylineConstraints(contentData, constraintsContentSegment, constraintsIcons)
                composerImpl.updateRememberedValue(bylineConstraints)
            }
            composerImpl.endReplaceGroup()
            val modifier = with(scope) { modifierContent.constrainAs(constraintsContent, bylineConstraints as ConstrainScope.() -> Unit) }
            val bylineData = contentData.bylineData
            // Only the authors and publishedTimestamp come from bylineData; every other long
            // argument is passed as 0L.
            authorDateRow.AuthorDates(modifier,
                bylineData.authors,
                0L,
                0L,
                bylineData.publishedTimestamp,
                0L,
                0L,
                0L,
                0L,
                composerImpl,
                0x30000000,
                0x1ec)
            // This group wraps the conditional indicator, so its remembered slots are added or
            // dropped as one unit when liveness changes.
            composerImpl.startReplaceGroup(1205151986)
            if (contentData.isFirstSegmentLive()) {
                // When the segment is not live, the content-segment reference gets no composable,
                // though BylineConstraints still receives it.
                val startOffset = contentData.getStartOffset()
                composerImpl.startReplaceGroup(1205159889)
                val invalid1 = composerImpl.changed(constraintsIcons)
                var liveConstraints = composerImpl.rememberedValue()
                if (invalid1 || liveConstraints === empty) {
                    liveConstraints = LiveIndicatorConstraints(constraintsIcons)
                    composerImpl.updateRememberedValue(liveConstraints)
                }
                composerImpl.endReplaceGroup()
                DownloadProgressIndicator(startOffset, 0, composerImpl,
                    with(scope) { modifierContent.constrainAs(constraintsContentSegment, liveConstraints as ConstrainScope.() -> Unit) })
            }
            // Closes the live-indicator group, opens the actions group and reads its remembered value
            var actionsConstraints = composerImpl.run { endReplaceGroup(); startReplaceGroup(1205170160); rememberedValue() }
            // ActionsConstraints captures nothing, so its shared INSTANCE is stored once and
            // reused on every pass.
            if (actionsConstraints === empty) {
                actionsConstraints = ActionsConstraints.INSTANCE
                composerImpl.updateRememberedValue(actionsConstraints)
            }
            composerImpl.endReplaceGroup()
            val modifierActions = with(scope) { modifierContent.constrainAs(constraintsIcons, actionsConstraints as ConstrainScope.() -> Unit) }
            // A null article, or a null bookmark flag, counts as not bookmarked.
            val isBookmarked = contentData.article?.isBookmarked ?: false
            val isPaid = contentData.isFirstSegmentPaid()
            val isDownloaded = contentData.isFirstSegmentDownloaded()
            // The icon tint is read from the theme colors provided through the composition local.
            val buttonStyle = ButtonStyle(composerImpl.consume(AppTheme.LocalThemeColors).iconColor())
            authorDateRow.ActionsRow(
                buildPodcastActions(
                    contentData,
                    isBookmarked,
                    buttonStyle,
                    isPaid,
                    isDownloaded,
                    onBookmarkClick,
                    onShareClick,
                    onDownloadPodcastClick,
                    onAddToQueueClick
                ),
                modifierActions, composerImpl, 0x180, 0)
            // Closes the group opened at the start of the render branch, after the inner live and
            // actions groups have closed.
            composerImpl.endReplaceGroup()
            // The helpers hash is compared with the value taken before reset; a difference invokes
            // onHelpersChanged, which the outer card passes as an empty lambda.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }
        return Unit
    }
}
