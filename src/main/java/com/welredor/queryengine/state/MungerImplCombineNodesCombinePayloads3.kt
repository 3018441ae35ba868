/*
 * Merges the inner values of two optional CRDT states, recursing into nested nodes with the same
 * combiner and commands. A null merge gives null.
 */
package com.welredor.queryengine.state

internal class MungerImplCombineNodesCombinePayloads3(
  private val combination: StateCombiner,
  private val commands: PrimitiveCommands?,
) : (CRDTState?, CRDTState?) -> CRDTState? by ({ x, y ->
  combination.merge(x?.state, y?.state, MungerImplCombineNodesMaybeRecurse1(combination, commands))?.let(::CRDTState)
})
