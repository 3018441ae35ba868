/*
 * Adapts a combiner that may return null, so that a null result becomes NoValue.
 */
package com.welredor.queryengine.state

internal class MungerImplCombineImpl(
  private val combine: (StateNode, StateNode) -> Maybe?,
) : (StateNode, StateNode) -> Maybe by ({ sn1, sn2 -> combine(sn1, sn2) ?: NoValue })
