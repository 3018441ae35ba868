/*
 * Lays out the inner row of a ranked card inside a given ConstraintLayout scope. The row holds an
 * author/date row fed by the content's published timestamp and durations, and an action row built
 * from default podcast actions with the bookmark and share callbacks. Each pass records the
 * scope's helper hash and resets the scope. It then creates two references, constrains each child
 * with a remembered constraint lambda, and reports a changed hash through onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.content.ContentData
import app.imgbutton.ButtonStyle
import app.theme.AppTheme.LocalThemeColors
import androidx.constraintlayout.compose.ConstrainScope
import app.ui.helpers2.getPlayedDuration
import app.ui.helpers2.getTotalDuration
import app.util4.buildDefaultPodcastActions
import authordate.AuthorDateRow
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.Modifier

class TMRankedCardInnerLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: Function0<Any?>,
    private val contentData: ContentData,
    private val onBookmarkClick: Function1<Any?, Any?>,
    private val onShareClick: Function1<Any?, Any?>
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    private val `$changed` = 0

    override fun invoke(`$composer`: Any?, `$changed`: Any?): Any? {
        val composer = `$composer` as androidx.compose.runtime.Composer
        // Skip when nothing changed and the composer allows skipping
        if (((((`$changed` as Number).toInt()) and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Taken before reset so that it can be compared with the hash left after this pass.
            val helpersHashCode = scope.helpersHashCode

            // Resetting before createRefs lets the references made below line up from one pass to
            // the next.
            scope.reset()
            val currentComposer = composer
            // Closed by the endReplaceGroup after the action row; the nested remember groups must
            // stay balanced inside it.
            currentComposer.startReplaceGroup(-1806648234)

            val references = scope.createRefs()
            val constraintWidget = references.component1()
            val constraintWidget2 = references.component2()
            val authorDateRow = AuthorDateRow.AlternateInstance
            val modifier = Modifier

            currentComposer.startReplaceGroup(357367454)
            // On first composition the slot holds Composer.Empty, so ConstrainToParentFillWidth is
            // stored; later passes reuse that stored object.
            var rememberedStart = currentComposer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (rememberedStart === empty) {
                rememberedStart = ConstrainToParentFillWidth
                currentComposer.updateRememberedValue(rememberedStart)
            }
            val fillParentStart = rememberedStart as (ConstrainScope) -> Unit
            currentComposer.endReplaceGroup()
            val authorDateModifier = with(scope) { modifier.constrainAs(constraintWidget, fillParentStart) }

            // Only the published timestamp and the total and played durations come from
            // contentData; the other time slots get 0L and the second argument gets null.
            authorDateRow.AuthorDates(
                authorDateModifier,
                null,
                0L,
                0L,
                contentData.bylineData.publishedTimestamp,
                0L,
                contentData.getTotalDuration(),
                contentData.getPlayedDuration(),
                0L,
                currentComposer,
                805306368,
                302,
            )

            currentComposer.startReplaceGroup(357390778)
            var rememberedEnd = currentComposer.rememberedValue()
            if (rememberedEnd === empty) {
                rememberedEnd = ConstrainEndTopBottomToParentBlock
                currentComposer.updateRememberedValue(rememberedEnd)
            }
            val endTopBottom = rememberedEnd as (ConstrainScope) -> Unit
            currentComposer.endReplaceGroup()
            val actionModifier = with(scope) { modifier.constrainAs(constraintWidget2, endTopBottom) }

            // Bookmark state falls back to false when the content has no article, and the button
            // style is read from the theme colors provided through LocalThemeColors.
            authorDateRow.Render(
                buildDefaultPodcastActions(
                    contentData,
                    contentData.article?.isBookmarked
                        ?: false,
                    ButtonStyle(currentComposer.consume(LocalThemeColors).getThemeStyleY0()),
                    onBookmarkClick,
                    onShareClick,
                ),
                actionModifier,
                currentComposer,
                384,
                0,
            )
            currentComposer.endReplaceGroup()
            // Notify when the layout's helpers changed during this pass
            if (scope.helpersHashCode != helpersHashCode) {
                // TMRankedCardLayoutContent passes an empty lambda here, so for that caller this
                // call does nothing.
                onHelpersChanged.invoke()
            }
        }
        return Unit
    }
}
