/*
 * Screen state: each filter with its selected flag, plus the visible actions.
 */
package com.welredor.android.debug

data class DebugUiState(
    val filters: List<Pair<Filter, Boolean>>,
    val debugActions: List<DebugAction>
)
