/*
 * Composes the bottom row of the card inside its own ConstraintLayout: a byline with the authors
 * and publish time, and an action row built from the content's bookmark state and the theme's
 * tint. Two refs link them. The byline's constraint block is stored in the composer and rebuilt
 * only when the action row's ref changes. The bookmark and share handlers go on to the action
 * builder, and onHelpersChanged fires only when the scope's helper hash differs after composing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstraintLayoutScope
import authordate.AuthorDateRow
import app.content.ContentData
import app.imgbutton.ButtonStyle
import kotlin.jvm.internal.Lambda
import app.theme.AppTheme
import app.util4.AppHelper
import app.util4.buildDefaultPodcastActions
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The scope and callbacks come from the enclosing card layout, which passes an empty
 * onHelpersChanged.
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
        val composer = p0 as androidx.compose.runtime.Composer
        // Skips this group when nothing changed since the last composition.
        if (((p1 as Number).toInt() and 0xb xor 2) == 0 && composer.skipping) {
            // The enclosing layout passes 0 as p1, and (0 and 0xb) xor 2 = 2, so this branch is
            // never taken from there.
            composer.skipToGroupEnd()
        } else {
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            val composerImpl = composer
            composerImpl.startReplaceGroup(-1823527666)
            val references = scope.createRefs()
            val bylineRef = references.component1()
            val actionsRef = references.component2()
            val authorDateRow = AuthorDateRow.alternateInstance
            val modifier = Modifier
            val spacing = 8f
            val bylinePaddingModifier = modifier.padding(start = spacing.dp)
            composerImpl.startReplaceGroup(-1998480493)
            val actionsRefChanged = composerImpl.changed(actionsRef)
            var bylineConstraints = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // The byline block is built from actionsRef, so the byline is placed against the
            // action row and rebuilt only when that ref changes.
            if (actionsRefChanged || bylineConstraints === empty) {
                bylineConstraints = BylineConstraints(actionsRef)
                composerImpl.updateRememberedValue(bylineConstraints)
            }
            composerImpl.endReplaceGroup()
            val bylineModifier = with(scope) { bylinePaddingModifier.constrainAs(bylineRef, bylineConstraints as (Any?) -> Unit) }
            val bylineData = contentData.bylineData
            authorDateRow.AuthorDates(
                bylineModifier, bylineData.authors, bylineData.publishedTimestamp,
                0L, 0L, 0L, 0L, 0L, 0L, composerImpl, 805306368, 504
            )

            val actionsPaddingModifier = modifier.padding(horizontal = spacing.dp)
            composerImpl.startReplaceGroup(-1998459818)
            var actionsConstraints = composerImpl.rememberedValue()
            if (actionsConstraints === empty) {
                // ActionRowConstraints takes no ref, so it is stored once and reused.
                actionsConstraints = ActionRowConstraints
                composerImpl.updateRememberedValue(actionsConstraints)
            }
            composerImpl.endReplaceGroup()
            val actionsModifier = with(scope) { actionsPaddingModifier.constrainAs(actionsRef, actionsConstraints as (Any?) -> Unit) }
            val article = contentData.article
            authorDateRow.ActionRow(
                AppHelper.buildDefaultPodcastActions(
                    contentData,
                    if (article != null) article.isBookmarked else false,
                    ButtonStyle(composerImpl.consume(AppTheme.LocalThemeColors).actionTint),
                    onBookmarkClick, onShareClick
                ),
                actionsModifier, composerImpl, 384, 0
            )
            // Closes the group opened before createRefs, before the helper hash is compared.
            composerImpl.endReplaceGroup()
            // Tells the parent layout to remeasure when the helpers changed.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }
    }
}
