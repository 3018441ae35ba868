/*
 * Selects a composable body by caseIndex, where p1 must be a Composer and p2 a Number of change
 * flags, and only case 3 does anything. Case 3 keeps a remembered Boolean state that starts true
 * and is forced back to true while the captured BooleanRef is set. While that state is true, it
 * composes a login/register dialog whose two actions share the state and the flag.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Ref.BooleanRef

import app.compose.compose
import bindings.CoverBinding
import app.handlers.UiHelpers

import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.DialogDismissAction
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverDialogAction
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.FragmentErrorHandler

/**
 * Of the eight composable bodies merged here, the cover dialog (case 3) is the one the tree creates;
 * the others stay out (ComposeScreenLambdaLibraryRoles.kt). The body casts the
 * three captured values to the types it expects. A mismatched value fails with ClassCastException
 * only when invoke runs, not at construction.
 */
class ComposeScreenLambda(
    @JvmField val capturedB: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val capturedC: Any?,
    @JvmField val capturedD: Any?
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unitValue = Unit
        val composerKey = androidx.compose.runtime.Composer.Empty

        when (caseIndex) {
            3 -> { /* Cover dialog */
                val composer = p1 as Composer
                // The body skips only when the low two bits of p2 are 2 and the composer reports
                // skipping. For example, p2 = 6 gives 6 and 3 = 2.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipComposer = composer
                    if (skipComposer.skipping) {
                        skipComposer.skipToGroupEnd()
                        return unitValue
                    }
                }
                val composerImpl = composer
                composerImpl.startReplaceGroup(1577313559)
                val stateHelper = composerImpl.rememberedValue()
                // Composer.Empty means nothing is stored yet, so the first composition stores a
                // new state of true. Later recompositions reuse that same object, which keeps its
                // value across them.
                val mutableState = (if (stateHelper === composerKey) {
                    val newState = androidx.compose.runtime.mutableStateOf(true)
                    composerImpl.updateRememberedValue(newState)
                    newState
                } else {
                    stateHelper
                }) as MutableState<Any?>
                composerImpl.endReplaceGroup()
                val shouldShowDialog = capturedB as BooleanRef
                // A set flag reopens the dialog after the state was turned false.
                if (shouldShowDialog.element && !(mutableState.value as Boolean)) {
                    mutableState.value = true
                }
                // Nothing is composed while the state is false.
                if (mutableState.value as Boolean) {
                    val clickHandler = CoverDialogAction(mutableState, shouldShowDialog, 1)
                    val dialogFragmentContext = capturedC as FragmentErrorHandler
                    val dialogBinding = capturedD as CoverBinding
                    composerImpl.compose { UiHelpers.LoginRegisterDialog(clickHandler, DialogDismissAction(dialogFragmentContext, dialogBinding, mutableState, shouldShowDialog, 2)) }
                }
            }
        }
        // Any caseIndex other than 3 returns Unit without touching the composer.
        return unitValue
    }
}
