package app.ui.focus

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusRequester
import app.actions.EmptyDisposable

/** A search field's focus effect: asks for focus when [shouldFocus]; nothing to undo. */
class FocusRequestEffect(private val shouldFocus: Boolean, private val focusRequester: FocusRequester) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        if (shouldFocus) focusRequester.requestFocus()
        return EmptyDisposable(0)
    }
}
