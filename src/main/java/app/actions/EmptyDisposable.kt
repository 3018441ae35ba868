package app.actions

import androidx.compose.runtime.DisposableEffectResult

/** The result of an effect that has nothing to undo (VisualStoriesEffect's focus request). */
class EmptyDisposable(val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
