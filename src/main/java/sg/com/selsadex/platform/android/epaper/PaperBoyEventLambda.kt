/*
 * Event handler that accepts any PaperBoyEvent and ignores it.
 */
package sg.com.selsadex.platform.android.epaper

import paperboy.PaperBoyEvent

internal class PaperBoyEventLambda : (PaperBoyEvent) -> Unit {
    override fun invoke(event: PaperBoyEvent) {
    }
}
