/*
 * Bundles the tab row's ScrollState and a coroutine scope, plus a nullable selectedOffset that
 * starts unset.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

internal class TabScrollState(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope,
) {
    var selectedOffset: Int? = null
}
