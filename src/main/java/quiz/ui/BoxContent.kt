package quiz.ui

import kotlin.jvm.functions.Function3 as ComposableFunction3

import androidx.compose.foundation.layout.BoxScope as X_2
import androidx.compose.runtime.Composer as j_2
import androidx.compose.runtime.Composer as n_2

/** Empty content slot: only skips the group when the composer allows it. */
class BoxContent : ComposableFunction3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as X_2
        val composer = o1 as j_2
        val changed = (o2 as Number).toInt()
        // L() is reached only when bit 4 of changed is set and bit 0 is clear, e.g. 16 or 48; with
        // 17 or 0 the composer is never touched.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as n_2
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val instance = BoxContent()
    }
}
