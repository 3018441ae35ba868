package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.d_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.layout.l_2
import androidx.compose.material3.r0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.i_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.x_2
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import authordate.AuthorDateRow
import app.content.ContentData
import gradient.GradientBrushes
import app.ui.helpers2.AppUtilsKt
import app.theme.AppTheme
import app.theme.AppThemeProvider
import app.theme.ThemeColors

/**
 * Story card: image, a theme gradient overlay and a title placed by StoryTitleConstraints;
 * titleLineCount is handed to the title's LineCountUpdater.
 */
class StoriesCardLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val contentData: ContentData,
    private val titleLineCount: MutableState<Int>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the content when the inputs are unchanged and the composer allows skipping.
        if ((changed and 0xB xor 2) != 0 || !(composer as n_2).y()) {
            val initHelpersHashCode = scope.helpersHashCode
            scope.reset()
            val composerImpl = composer as n_2
            composerImpl.R(-1587146271)
            // Only the title is constrained, so one ref is enough; image and overlay are emitted
            // without constraints.
            val titleRef = scope.createRefs().component1()
            val image = AppUtilsKt.imageUrl(contentData)
            val composable = AuthorDateRow.imageLoader
            val modifier = Modifier
            // Emitted before the overlay and the title, so the overlay draws over the image and
            // the title over both.
            composable.image(
                image,
                d_2.f(g0.c(modifier, 1.0f), x_2.e, F_2.a_3),
                null,
                null,
                null,
                null,
                null,
                composerImpl,
                12582960,
                124
            )
            val overlayModifier = g0.c(modifier, 1.0f)
            val themeColorsLocal = AppTheme.localColors
            l_2.a(
                d_2.e(
                    overlayModifier,
                    GradientBrushes.fromColors((composerImpl.k(themeColorsLocal) as ThemeColors).imageOverlayGradient.value as List<*>),
                    null,
                    6
                ),
                composerImpl,
                0
            )
            val titleModifier = b_2.u(
                com.google.android.gms.internal.play_billing.a_2.e("TITLE_", contentData.title, modifier),
                8f
            )
            composerImpl.R(918656231)
            var titleConstraints = composerImpl.H()
            if (titleConstraints == i_2.a) {
                titleConstraints = StoryTitleConstraints
                composerImpl.b0(titleConstraints)
            }
            composerImpl.q(false)
            val constrainAs = with(scope) {
                titleModifier.constrainAs(titleRef, titleConstraints as (ConstrainScope) -> Unit)
            }
            val title = contentData.title
            val typography = AppThemeProvider.typography(composerImpl)
            val titleColor = ((composerImpl.k(themeColorsLocal) as ThemeColors).overlayTitleColor.value as x_2).a
            composerImpl.R(918668755)
            var lineCountUpdater = composerImpl.H()
            // Stored once and never rebuilt, so it keeps writing into the titleLineCount state
            // from the first pass even if a later pass supplies a different state.
            if (lineCountUpdater == i_2.a) {
                lineCountUpdater = LineCountUpdater(titleLineCount, 1)
                composerImpl.b0(lineCountUpdater)
            }
            composerImpl.q(false)
            r0_2.b(
                title,
                constrainAs,
                titleColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                2,
                false,
                4,
                0,
                lineCountUpdater as (Any?) -> Unit,
                typography.g,
                composerImpl,
                0,
                199728,
                22520
            )
            composerImpl.q(false)
            // onHelpersChanged runs only on passes that changed the helpers hash.
            if (scope.helpersHashCode != initHelpersHashCode) {
                onHelpersChanged.invoke()
            }
        } else {
            (composer as n_2).L()
        }
    }
}
