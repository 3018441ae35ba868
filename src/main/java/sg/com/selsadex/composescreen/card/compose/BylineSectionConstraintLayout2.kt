/*
 * Content lambda for a two-reference ConstraintLayout that lays out a byline: an author/date row
 * and a row of actions built from the content data. On each pass that is not skipped, it reads the
 * scope's helpers hash, resets the scope and creates the two refs. It then attaches a remembered
 * constraint block to each child's padded modifier and emits both children. The date block is
 * remembered against the actions ref, while the actions block is stored once per slot. Afterwards
 * a changed helpers hash calls onHelpersChanged, so the caller can react to helper changes made
 * during this pass.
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
import app.imgbutton.ButtonStyle
import app.theme.AppTheme.LocalThemeColors
import app.theme.AppTheme.LocalSpacing as LocalSpacing
import app.theme.SpacingDimensions
import app.util4.AppHelper
import app.util4.buildDefaultPodcastActions
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class BylineSectionConstraintLayout2(private val scope:ConstraintLayoutScope, private val changed:Int, private val onHelpersChanged:() -> Unit, private val contentData:ContentData, private val onBookmarkClick:(Any?) -> Any?, private val onShareClick:(Any?) -> Any?) : (Any?, Any?) -> Any?
{
    /**
     * The flags test reads as ((flags and 0xb) xor 2) != 0: flags 2 gives 2 xor 2 = 0, so the pass
     * can skip, while flags 3 gives 1 and always recomposes.
     */
    override fun invoke(composerArg:Any?, changedFlags:Any?):Any?
    {
        val composer = composerArg as Composer
        // Skip only when nothing changed and the composer allows skipping
        if((changedFlags as Number).toInt() and 0xb xor 2 != 0 || !composer.skipping)
        {
            // Captured before reset so the comparison at the end detects helpers added or changed
            // by this pass.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            composer.startReplaceGroup(1388565524)
            val references = scope.createRefs()
            val dateRef = references.component1()
            val actionsRef = references.component2()
            val authorDateRow = AuthorDateRow.AlternateInstance
            val modifier = Modifier
            val lrPadding = (composer.consume(LocalSpacing) as SpacingDimensions).dimension21
            val datePadding = modifier.padding(horizontal = lrPadding.dp)
            composer.startReplaceGroup(-1202127648)
            // The date constraint block captures actionsRef, so it is rebuilt and stored whenever
            // that ref changes or the slot is still empty.
            val actionsChanged = composer.changed(actionsRef)
            var dateConstraints = composer.rememberedValue()
            if(actionsChanged || dateConstraints === androidx.compose.runtime.Composer.Empty)
            {
                dateConstraints = FillWidthConstraints(actionsRef)
                composer.updateRememberedValue(dateConstraints)
            }
            val dateConstrainBlock = dateConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            val dateModifier = with(scope) { datePadding.constrainAs(dateRef, dateConstrainBlock) }
            val timestamp = contentData.bylineData.publishedTimestamp
            val themeStyle = composer.consume(LocalThemeColors).themeStyle()
            authorDateRow.AuthorDates(dateModifier, null, 0L, 0L, timestamp, 0L, 0L, 0L, themeStyle, composer, 0x30000000, 238)
            // Uses the same dimension21 spacing as the date padding, here wrapped with the Dp
            // constructor instead of the .dp extension.
            val actionsPadding = modifier.padding(horizontal = Dp((composer.consume(LocalSpacing) as SpacingDimensions).dimension21))
            composer.startReplaceGroup(-1202108525)
            var actionsConstraints = composer.rememberedValue()
            // No key is checked, so the stored BylineSectionNoConstraints is reused on every later
            // pass.
            if(actionsConstraints === androidx.compose.runtime.Composer.Empty)
            {
                actionsConstraints = BylineSectionNoConstraints
                composer.updateRememberedValue(actionsConstraints)
            }
            val actionsConstrainBlock = actionsConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            val actionsModifier = with(scope) { actionsPadding.constrainAs(actionsRef, actionsConstrainBlock) }
            // A missing article counts as not bookmarked.
            val isBookmarked = contentData.article?.isBookmarked ?: false
            val colorStyle = ButtonStyle(composer.consume(LocalThemeColors).themeStyle())
            authorDateRow.Actions(AppHelper.buildDefaultPodcastActions(contentData, isBookmarked, colorStyle, onBookmarkClick, onShareClick), actionsModifier, composer, 0x180, 0)
            composer.endReplaceGroup()
            if(scope.helpersHashCode != helpersHashCode)
            {
                onHelpersChanged.invoke()
            }
        }
        else
            composer.skipToGroupEnd()
        return Unit
    }
}
