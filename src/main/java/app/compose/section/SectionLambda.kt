package app.compose.section

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.compose.compose
import sg.com.selsadex.composescreen.screen.epaper.EpaperSlotComposables

/**
 * Content lambdas (scope, composer, changed) of the e-paper screens, by [kind]. Kind 7 (the action
 * bar's, ActionBarContent kind 1, while neither the calendar nor the tile view shows): the
 * "downloaded" icon button, which hands true to [callback] (show the downloaded editions).
 * Kind 6 (EpaperPageContent's page-loaded slot) draws nothing yet: its screen is out of the build.
 */
class SectionLambda(val callback: Function<*>, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        if (kind == 7) (composer as Composer).compose {
            IconButton(onClick = { (callback as (Boolean) -> Unit)(true) }) {
                EpaperSlotComposables.firstComposable.invoke(currentComposer, 0)
            }
        }
        return Unit
    }
}
