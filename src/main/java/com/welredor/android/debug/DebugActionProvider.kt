/*
 * Exposes the recorded debug actions as a flow of whole-list snapshots.
 */
package com.welredor.android.debug

import kotlinx.coroutines.flow.Flow

interface DebugActionProvider {
    val debugActions: Flow<List<DebugAction>>
}
