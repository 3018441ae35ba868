package com.welredor.queryengine.state

/**
 * Stores f(v) under k only when non-null; otherwise the existing entry stays.
 */
internal class CRDTGroupCollect(
  private val f: (CRDTState) -> CRDTState?,
  private val mutableMap: kotlin.collections.HashMap<Any?, CRDTState>,
) : (Any?, CRDTState) -> Unit by ({ k, v -> f(v)?.let { mutableMap[k] = it } })
