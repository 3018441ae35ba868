/*
 * Shared date callback that discards whatever Date it is given.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import java.util.Date

internal object EPaperTileViewItemEmptyDateCallback: (Date) -> Unit {
    override fun invoke(it: Date) = Unit
}
