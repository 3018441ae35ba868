/*
 * Builds a header inside a ConstraintLayoutScope with two constrained children: a title text and a
 * clickable close icon. Each invoke first decides from the flag argument and the composer whether
 * to rebuild or call L(). A rebuild records the scope's helpers hash, resets the scope, creates
 * two references and constrains the title to the first and the icon to the second. Both constraint
 * lambdas and the close action come from values read back through H(). When the helpers hash
 * differs after the children are laid out, onHelpersChanged is invoked.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.compose.material3.r0_2
import androidx.compose.material3.v0_2
import androidx.compose.runtime.P_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import colors.ColorResources
import painters.ViewFinder
import sg.com.selsadex.appbt.utils.dialog.DialogDismissAction
import app.util.helpers.AppUtils
import app.theme.AppThemeProvider
import units.SectionComponents

class PodcastAdjustSpeedScreenContentLambda(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onClickCloseButton: () -> Unit
) : (Any?, Any?) -> Any {
        override fun invoke(composer: Any?, number: Any?): Any {
            val composition = composer as androidx.compose.runtime.j_2
            // Infix and and xor bind tighter than !=, so this reads ((n and 0xB) xor 2) != 0. For
            // n = 3 it is 3 xor 2 = 1, which rebuilds. For n = 2 it is 2 xor 2 = 0, so the rebuild
            // happens only when y() returns false, and otherwise L() runs.
            if (((number as Number).toInt() and 0xB) xor 2 != 0 ||
                !(composition as androidx.compose.runtime.n_2).y()) {
                // The hash is taken before reset so that the check at the end can tell whether
                // building the children changed the helpers.
                val e: Int = scope.getHelpersHashCode()
                scope.reset()
                val constraintLayoutScope = scope
                val composerImpl = composition as androidx.compose.runtime.n_2
                composerImpl.R(-849275781)

                // The destructured references are used in fixed roles: component1 anchors the
                // title and component2 anchors the close icon.
                val constrainedLayoutReference4 = constraintLayoutScope.createRefs()
                val component4 = constrainedLayoutReference4.component1()
                val component5 = constrainedLayoutReference4.component2()
                val nonEmptyExpr2 = androidx.compose.ui.m_2.a

                composerImpl.R(1080985165)
                var objectValue2 = composerImpl.H()
                val empty: P_2 = androidx.compose.runtime.i_2.a
                // Only when H() returns the very same object as i_2.a is TitleConstraints.INSTANCE
                // taken and handed to b0. Any other result is used directly as the title's
                // constraint lambda.
                if (objectValue2 === empty) {
                    objectValue2 = TitleConstraints.INSTANCE
                    composerImpl.b0(objectValue2)
                }
                val composableDispatchLambda2 = objectValue2 as (Any?) -> Any?
                composerImpl.q(false)

                val constraintAs2 = constraintLayoutScope.constrainAs(nonEmptyExpr2,
                    component4,
                    composableDispatchLambda2
                )
                val title = AppUtils.getStringResource(
                    composerImpl,
                    2132084183
                )
                val typography: v0_2 = AppThemeProvider.typography(composerImpl)
                // The title is drawn at 18 sp in a resource colour, and its string is looked up
                // through the composer on every rebuild.
                val fontSize = SectionComponents.sp(18)
                r0_2.b(
                    title,
                    constraintAs2,
                    ColorResources.colorResource(
                        composerImpl, 2131101010),
                    fontSize, null, null, null, 0L, null,
                    androidx.compose.ui.text.style.h_2(3),
                    0L, 0, false,
                    0, 0, null, typography.l,
                    composerImpl, 3072, 0, 0x0000FDF0
                )

                // The icon's modifier starts from b_2.u applied to m_2.a with 16 and is then
                // constrained to component5.
                val composableDispatchLambda3 = androidx.compose.foundation.layout.b_2.u(
                    androidx.compose.ui.m_2.a,

                    16
                )
                composerImpl.R(1081006062)
                var objectValue3 = composerImpl.H()
                val empty2: P_2 = androidx.compose.runtime.i_2.a
                if (objectValue3 === empty2) {
                    objectValue3 = CloseButtonConstraints.INSTANCE
                    composerImpl.b0(objectValue3)
                }
                val composableDispatchLambda4 = objectValue3 as (Any?) -> Any?
                composerImpl.q(false)

                val constraintAs3 = constraintLayoutScope.constrainAs(
                    composableDispatchLambda3,
                    component5,
                    composableDispatchLambda4
                )
                composerImpl.R(1081012424)
                val consume2 = composerImpl.f(onClickCloseButton as Any?)
                var objectValue4 = composerImpl.H()
                // The dismiss action is rebuilt when f() reports true for onClickCloseButton or
                // when nothing has been stored yet. Otherwise the earlier DialogDismissAction is
                // reused.
                if (consume2 != false || objectValue4 === empty2) {
                    objectValue4 = DialogDismissAction(onClickCloseButton, 4)
                    composerImpl.b0(objectValue4)
                }
                val composableDispatchLambda5 = objectValue4 as () -> Unit
                composerImpl.q(false)
                val clickable2 = androidx.compose.foundation.d_2.k(
                    constraintAs3, false,
                    null, composableDispatchLambda5,
                    7
                )

                // The icon gets the clickable modifier built above and the description "close", so
                // a tap runs the DialogDismissAction wrapping onClickCloseButton.
                androidx.compose.foundation.d_2.c(
                    ViewFinder.painterResource(
                        2131231980,
                        composerImpl, 6
                    ), "close",
                    clickable2, null, null,
                    0.0f,
                    null,
                    composerImpl, 0x30,
                    120
                )
                composerImpl.q(false)
                // Only a change in the helpers hash since the reset triggers the callback, so a
                // rebuild that leaves the helpers as they were stays silent.
                if (scope.getHelpersHashCode() != e) {
                    onHelpersChanged.invoke()
                }
            } else {
                (composition as androidx.compose.runtime.n_2).L()
            }

                // Unit is returned on both the rebuild path and the L() path.
                return Unit
            }

}
