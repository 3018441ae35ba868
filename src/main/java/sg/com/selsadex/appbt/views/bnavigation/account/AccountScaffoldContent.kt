/*
 * Shows a subscription dialog driven by a remembered visibility state that starts as true, and
 * reopens it whenever the shared BooleanRef is true. The dialog receives one CoverDialogAction and
 * two DialogDismissAction variants, and all three share the same state and ref.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import bindings.CoverBinding
import app.compose.compose
import kotlin.jvm.internal.Ref
import app.database.ComposableUi
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverDialogAction
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.DialogDismissAction
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.FragmentErrorHandler

// Composable body shared by two call sites: kind 0 renders the account scaffold,
// kind 1 renders the cover dialog while it is visible.
class AccountScaffoldContent : (Any?, Any?) -> Any? {
    /**
     * Always 1 from the only constructor, and invoke runs the same branch for every kind.
     */
    val kind: Int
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

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            else -> {
                val composer = o as Composer
                // The whole body is skipped only when the low two bits of the flags equal 2 and
                // the composer is skipping.
                if (((o1 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(1577258551)
                    var stateValue = composerImpl.rememberedValue()
                    // The state is created once with true and then read back from the slot, so the
                    // dialog shows on the first composition even if dialogShown.element is false.
                    if (stateValue === Composer.Empty) {
                        stateValue = androidx.compose.runtime.mutableStateOf<Any?>(true)
                        composerImpl.updateRememberedValue(stateValue)
                    }
                    val dialogVisible = stateValue as MutableState<Any?>
                    composerImpl.endReplaceGroup()
                    val dialogShown = target as Ref.BooleanRef
                    // A true ref forces the state back to true, so a state set to false while the
                    // ref is still true is reopened on this composition.
                    if (dialogShown.element && !(dialogVisible.value as Boolean)) {
                        dialogVisible.value = true
                    }
                    if (dialogVisible.value as Boolean) {
                        val dismissAction = CoverDialogAction(dialogVisible, dialogShown, 0)
                        val host = handler as FragmentErrorHandler
                        val binding = data as CoverBinding
                        val primaryAction = DialogDismissAction(host, binding, dialogVisible, dialogShown, 0)
                        // Both variants take the same host, binding, state and ref, and differ
                        // only in the last argument.
                        val secondaryAction = DialogDismissAction(host, binding, dialogVisible, dialogShown, 1)
                        composerImpl.compose { ComposableUi.SubscribeDialog(enabled, dismissAction, primaryAction, secondaryAction, null) }
                    }
                }
                return Unit
            }
        }
    }
}
