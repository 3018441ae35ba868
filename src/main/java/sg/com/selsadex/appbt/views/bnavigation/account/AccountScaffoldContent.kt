package sg.com.selsadex.appbt.views.bnavigation.account

import androidx.compose.material3.Y_2
import androidx.compose.runtime.P_2
import androidx.compose.runtime.X_2
import composables.ScaffoldItemsLambda
import bindings.CoverBinding
import dialogs.CoverDialogs
import kotlin.jvm.internal.Ref
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverDialogAction
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.DialogDismissAction
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.FragmentErrorHandler

// Composable body shared by two call sites: kind 0 renders the account scaffold,
// kind 1 renders the cover dialog while it is visible.
class AccountScaffoldContent : (Any?, Any?) -> Any? {
    /**
     * Kind 0 comes from the modifier/listener/items constructor and renders the scaffold; kind 1
     * comes from the BooleanRef constructor and renders the cover dialog.
     */
    val kind: Int
    /**
     * The modifier for kind 0 or the shared BooleanRef for kind 1. handler and data switch in the
     * same way, between listener and items or host and binding.
     */
    val target: Any?
    val enabled: Boolean
    val handler: Any?
    val data: Any?

    constructor(dialogShown: Ref.BooleanRef, enabled: Boolean, host: FragmentErrorHandler, binding: CoverBinding) {
        kind = 1
        target = dialogShown
        this.enabled = enabled
        handler = host
        data = binding
    }

    constructor(enabled: Boolean, modifier: androidx.compose.ui.p_2, listener: AccountSettingsListener, items: List<*>) {
        kind = 0
        this.enabled = enabled
        target = modifier
        handler = listener
        data = items
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o as androidx.compose.runtime.j_2
                if (((o1 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.n_2).y()) {
                    (composer as androidx.compose.runtime.n_2).L()
                } else {
                    val modifier = target as androidx.compose.ui.p_2
                    val listener = handler as AccountSettingsListener
                    // Both slot lambdas get the same modifier and listener. The items go only to
                    // ScaffoldItemsLambda, and enabled goes only to AccountLayoutContent.
                    Y_2.a(
                        null,
                        androidx.compose.runtime.internal.b_2.c(
                            2120879492,
                            AccountLayoutContent(enabled, modifier, listener),
                            composer
                        ),
                        null,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        null,
                        androidx.compose.runtime.internal.b_2.c(
                            -1080949873,
                            ScaffoldItemsLambda(modifier, data as List<*>, listener),
                            composer
                        ),
                        composer,
                        805306416,
                        509
                    )
                }
                return Unit
            }
            else -> {
                val composer = o as androidx.compose.runtime.j_2
                if (((o1 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.n_2).y()) {
                    (composer as androidx.compose.runtime.n_2).L()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.n_2
                    composerImpl.R(1577258551)
                    // The visibility state is created once, starting at true, and kept across
                    // recompositions, so the dialog is first shown visible.
                    var stateValue = composerImpl.H()
                    if (stateValue === androidx.compose.runtime.i_2.a) {
                        stateValue = androidx.compose.runtime.c_2.P(true, P_2.f)
                        composerImpl.b0(stateValue)
                    }
                    val dialogVisible = stateValue as X_2
                    composerImpl.q(false)
                    val dialogShown = target as Ref.BooleanRef
                    // If the external flag is still set while the state is hidden, visibility is
                    // turned back on, so the dialog reappears on the next recomposition.
                    if (dialogShown.element && !(dialogVisible.value as Boolean)) {
                        dialogVisible.value = true
                    }
                    if (dialogVisible.value as Boolean) {
                        // The dismiss action and both buttons share dialogVisible and dialogShown.
                        // The last argument, 0 or 1, tells the two DialogDismissAction buttons
                        // apart.
                        val dismissAction = CoverDialogAction(dialogVisible, dialogShown, 0)
                        val host = handler as FragmentErrorHandler
                        val binding = data as CoverBinding
                        val primaryAction = DialogDismissAction(host, binding, dialogVisible, dialogShown, 0)
                        val secondaryAction = DialogDismissAction(host, binding, dialogVisible, dialogShown, 1)
                        CoverDialogs.CoverDialog(enabled, dismissAction, primaryAction, secondaryAction, null, composerImpl, 0)
                    }
                }
                return Unit
            }
        }
    }
}
