package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import authordate.AuthorDateRow
import app.content.ContentData
import imagebutton.ImageButtonColors
import theme.LocalColors
import theme.LocalSpacing
import app.theme.SpacingDimensions
import app.theme.ThemeColors
import app.util4.AppHelper

class BylineSectionConstraintLayout2(private val scope:ConstraintLayoutScope, private val changed:Int, private val onHelpersChanged:() -> Unit, private val contentData:ContentData, private val onBookmarkClick:(Any?) -> Any?, private val onShareClick:(Any?) -> Any?) : (Any?, Any?) -> Any?
{
    /**
     * Creates both refs, constrains the date row and the action buttons, and reports any change in
     * helper layout.
     */
    override fun invoke(composerArg:Any?, changedFlags:Any?):Any?
    {
        val composer = composerArg as n_2
        // Skip only when nothing changed and the composer allows skipping
        if((changedFlags as Number).toInt() and 0xb xor 2 != 0 || !composer.y())
        {
            // The hash is read before reset so the rebuilt helpers can be compared with it
            // afterwards.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            composer.R(1388565524)
            // Both refs are created up front so the date constraints can point at actionsRef
            // before the actions are placed.
            val references = scope.createRefs()
            val dateRef = references.component1()
            val actionsRef = references.component2()
            val authorDateRow = AuthorDateRow.AlternateInstance
            val modifier = Modifier
            val lrPadding = (composer.k(LocalSpacing) as SpacingDimensions).dimension21
            val datePadding = b_2.w(modifier, lrPadding, 0F, 2)
            composer.R(-1202127648)
            val actionsChanged = composer.f(actionsRef)
            var dateConstraints = composer.H()
            // The date block captures actionsRef, so a cached block is reused only while that ref
            // is unchanged.
            if(actionsChanged || dateConstraints === i_2.a)
            {
                dateConstraints = FillWidthConstraints(actionsRef)
                composer.b0(dateConstraints)
            }
            val dateConstrainBlock = dateConstraints as ConstrainScope.() -> Unit
            composer.q(false)
            val dateModifier = scope.constrainAs(datePadding, dateRef, dateConstrainBlock)
            val timestamp = contentData.bylineData.timestamp
            val themeStyle = (composer.k(LocalColors) as ThemeColors).themeStyle()
            // Only the timestamp comes from the content data; the other date arguments are left at
            // null or zero.
            authorDateRow.AuthorDates(dateModifier, null, 0L, 0L, timestamp, 0L, 0L, 0L, themeStyle, composer, 0x30000000, 238)
            val actionsPadding = b_2.w(modifier, (composer.k(LocalSpacing) as SpacingDimensions).dimension21, 0F, 2)
            composer.R(-1202108525)
            var actionsConstraints = composer.H()
            // The actions block captures nothing, so it is built once and then reused from the
            // cache.
            if(actionsConstraints === i_2.a)
            {
                actionsConstraints = BylineSectionNoConstraints
                composer.b0(actionsConstraints)
            }
            val actionsConstrainBlock = actionsConstraints as ConstrainScope.() -> Unit
            composer.q(false)
            val actionsModifier = scope.constrainAs(actionsPadding, actionsRef, actionsConstrainBlock)
            // A missing article counts as not bookmarked.
            val isBookmarked = contentData.article?.isBookmarked ?: false
            val colorStyle = ImageButtonColors((composer.k(LocalColors) as ThemeColors).themeStyle())
            authorDateRow.Actions(AppHelper.buildDefaultPodcastActions(contentData, isBookmarked, colorStyle, onBookmarkClick, onShareClick), actionsModifier, composer, 0x180, 0)
            composer.q(false)
            // The callback fires only when constraint helpers differ from the previous
            // composition.
            if(scope.helpersHashCode != helpersHashCode)
            {
                onHelpersChanged.invoke()
            }
        }
        else
            composer.L()
        return Unit
    }
}
