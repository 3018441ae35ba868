/*
 * Acts as composable content that draws one of four buttons, chosen by kind, each with provider as
 * its action. Only the second argument is used, and it must be a Composer or the cast throws
 * ClassCastException; the result is always Unit.
 */
package app.carousel

import app.handlers.UiHelpers
import app.ui.buttons.ButtonComposables
import sg.com.selsadex.composescreen.screen.epaper.EpaperSlotComposables
import androidx.compose.ui.Modifier
import app.compose.MaterialCalls

class ActionContentLambda(val provider: () -> Unit, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o2 as androidx.compose.runtime.Composer
                val modifier = Modifier
                UiHelpers.CloseIconButton(6, 0, provider, composer, modifier)
            }
            1 -> {
                val composer = o2 as androidx.compose.runtime.Composer
                ButtonComposables.ActionButton(0, provider, composer, null)
            }
            // Kind 2 and any kind other than 0, 1 and 2 both build an icon button and differ only
            // in the slot content passed to it.
            2 -> {
                val composer = o2 as androidx.compose.runtime.Composer
                val content = EpaperSlotComposables.secondComposable
                MaterialCalls.iconButton(provider, null, false, null, null, content, composer, 0x30000, 0x1e)
            }
            else -> {
                val composer = o2 as androidx.compose.runtime.Composer
                val content = EpaperSlotComposables.thirdComposable
                MaterialCalls.iconButton(provider, null, false, null, null, content, composer, 0x30000, 0x1e)
            }
        }
        return Unit
    }
}
