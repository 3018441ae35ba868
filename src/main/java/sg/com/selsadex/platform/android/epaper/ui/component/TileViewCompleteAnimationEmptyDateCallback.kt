/*
 * Single no-op completion callback; the Date passed in is dropped.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import java.util.Date

internal object TileViewCompleteAnimationEmptyDateCallback : (Date) -> Unit {
    override fun invoke(it: Date) = Unit
}
