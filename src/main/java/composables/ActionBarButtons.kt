package composables

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.compose.compose
import sg.com.selsadex.composescreen.screen.epaper.EpaperSlotComposables
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperMultiPubsUIState

/**
 * The e-paper action bar's buttons while the calendar or the tile view shows (ActionBarContent
 * kind 1): download ([onDownload]) and pause ([onPause]) with the icons of the bar's own buttons.
 * [state] is the screen's state; [kind] 6 is the only form the bar makes. Content lambda of an
 * AnimatedVisibility (scope, composer, changed).
 */
class ActionBarButtons(
    val state: EPaperMultiPubsUIState,
    val kind: Int,
    val onDownload: () -> Unit,
    val onPause: () -> Unit,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (composer as Composer).compose {
            Row {
                IconButton(onClick = onDownload) { EpaperSlotComposables.secondComposable.invoke(currentComposer, 0) }
                IconButton(onClick = onPause) { EpaperSlotComposables.thirdComposable.invoke(currentComposer, 0) }
            }
        }
        return Unit
    }
}
