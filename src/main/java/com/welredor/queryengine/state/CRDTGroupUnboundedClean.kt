/*
 * Maps a CRDT state's inner value through clean, or returns null when that value is NoValue.
 */
package com.welredor.queryengine.state

internal object CRDTGroupUnboundedClean : (CRDTState) -> CRDTState? by ({ input ->
  if (input.state is NoValue) null else CRDTState(input.state.map(clean))
})
