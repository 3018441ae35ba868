/*
 * Shared (Date) -> Unit placeholder that ignores the date it receives.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import java.util.Date

internal object TileViewButtonEmptyDateCallback: (Date) -> Unit {
    override fun invoke(it: Date) = Unit
}
