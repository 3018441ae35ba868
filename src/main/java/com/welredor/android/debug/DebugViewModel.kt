/*
 * Keeps the debug panel's visibility and the list of recorded actions that pass the selected
 * filters. Filter selections sit in a private state flow that is combined with the provider's
 * action flow into one DebugUiState, shared lazily in a main-thread scope. Gesture and click
 * handlers set isVisible first, then call the show or hide callback the host assigned.
 */
package com.welredor.android.debug

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class DebugViewModel(
    debugActionProvider: DebugActionProvider,
) {
    /**
     * Host-set hooks, no-ops by default, called after isVisible changes.
     */
    var onShowGesture: () -> Unit = {}
    var onHideGesture: () -> Unit = {}
    var isVisible = false
        private set

    private val debugViewModelScope = CoroutineScope(Job() + Dispatchers.Main.immediate)

    private val _filterStates =
        MutableStateFlow(
            getInitialState().filters,
        )

    /**
     * Until a first collector subscribes, value stays the initial state with ALL selected and no
     * actions; afterwards any change to either the filters or the actions re-filters the whole
     * list.
     */
    val uiState: StateFlow<DebugUiState> =
        combine(_filterStates, debugActionProvider.debugActions) { currentFilters, actions ->
            DebugUiState(
                filters = currentFilters,
                debugActions = actions.filter(currentFilters),
            )
        }.stateIn(
            debugViewModelScope,
            SharingStarted.Lazily,
            getInitialState(),
        )

    fun onOpenGesture() {
        isVisible = true
        onShowGesture.invoke()
    }

    fun onCloseGesture() {
        isVisible = false
        onHideGesture.invoke()
    }

    fun onCloseClicked() {
        isVisible = false
        onHideGesture.invoke()
    }

    /**
     * Example: from ALL only, clicking EVENTS selects EVENTS and clears ALL; clicking EVENTS again
     * leaves no other filter set, so ALL turns back on.
     */
    fun onFilterClicked(clickedFilter: Filter) {
        fun toggleSelected(currentFilter: Pair<Filter, Boolean>): Pair<Filter, Boolean> {
            return currentFilter.first to !currentFilter.second
        }

        val newFilters =
            when (clickedFilter) {
                Filter.ALL -> {
                    // 'ALL' is pressed
                    // Clear all filters then set ALL as selected
                    listOf(
                        Filter.ALL to true,
                        Filter.EVENTS to false,
                        Filter.IDENTITY to false,
                        Filter.TARGETING to false,
                        Filter.COHORTS to false,
                    )
                }

                else -> {
                    // Any other filter is pressed
                    // Toggle the selected state
                    uiState.value.filters.map { pair ->
                        if (pair.first == clickedFilter) {
                            toggleSelected(pair)
                        } else {
                            pair
                        }
                    }
                }
            }

        val updatedFilters = updateAllFilterState(newFilters)
        _filterStates.value = updatedFilters
    }

    /**
     * Only flings beyond 5000 in either direction act: positive hides, negative shows; 3000 or
     * -3000 does nothing.
     */
    fun onFlingDetected(velocityX: Float) {
        if (velocityX > 5000f) {
            isVisible = false
            onHideGesture.invoke()
        } else if (velocityX < -5000f) {
            isVisible = true
            onShowGesture.invoke()
        }
    }

    private fun getInitialState(): DebugUiState {
        val initialFilters =
            listOf(
                Filter.ALL to true,
                Filter.EVENTS to false,
                Filter.IDENTITY to false,
                Filter.TARGETING to false,
                Filter.COHORTS to false,
            )
        return DebugUiState(
            initialFilters,
            emptyList(),
        )
    }

    // 'ALL' is selected only when no other filter is selected
    private fun updateAllFilterState(filterStates: List<Pair<Filter, Boolean>>): List<Pair<Filter, Boolean>> =
        filterStates.map { (filter, isSelected) ->
            if (filter == Filter.ALL) {
                // ALL ignores its incoming flag: it is on exactly when no other filter is set.
                val shouldSelectAllFilter = filterStates.none { it.second && it.first != Filter.ALL }
                filter to shouldSelectAllFilter
            } else {
                filter to isSelected
            }
        }

    /**
     * Keeps an action if any selected filter's predicate accepts it; once the accumulator is true,
     * || skips the remaining predicates.
     */
    private fun getInstanceFilter(currentFilters: List<Pair<Filter, Boolean>>): ((DebugAction) -> Boolean) {
        return { debugAction ->
            currentFilters.fold(false) { acc, value ->
                acc || (value.second && value.first.getInstanceFilter()(debugAction))
            }
        }
    }

    private fun List<DebugAction>.filter(currentFilters: List<Pair<Filter, Boolean>>): List<DebugAction> {
        val instanceFilter = getInstanceFilter(currentFilters)
        return filter { debugAction -> instanceFilter(debugAction) }
    }
}
