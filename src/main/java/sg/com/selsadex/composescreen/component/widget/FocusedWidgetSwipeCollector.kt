package sg.com.selsadex.composescreen.component.widget

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports, for each page the endless pager settles on, whether it shows the focused widget: the
 * one at [startIndex], which comes back every [pageSize] pages.
 */
internal class FocusedWidgetSwipeCollector(
    private val startIndex: Int,
    private val pageSize: Int,
    private val onFocusedWidgetSwipe: (Boolean) -> Unit,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onFocusedWidgetSwipe(pageSize > 0 && (value - startIndex).mod(pageSize) == 0)
    }
}
