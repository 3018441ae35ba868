/*
 * A Box content lambda that emits nothing. It casts its three arguments to BoxScope, Composer and
 * changed flags, and it always returns Unit.
 */
package quiz.ui

import kotlin.jvm.functions.Function3

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

/** Empty content slot: only skips the group when the composer allows it. */
class BoxContent : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as BoxScope
        val composer = o1 as Composer
        val changed = (o2 as Number).toInt()
        // The group is skipped only when bit 0 is clear, bit 4 is set and the composer is
        // skipping. For example, changed 16 skips and 17 does not.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer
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
