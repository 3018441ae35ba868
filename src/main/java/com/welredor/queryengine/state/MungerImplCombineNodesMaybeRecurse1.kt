/*
 * Combines two Maybe values through Munger.combineNodes, passing the captured combiner and
 * commands down each recursive step.
 */
package com.welredor.queryengine.state

internal class MungerImplCombineNodesMaybeRecurse1(
  private val combination: StateCombiner,
  private val commands: PrimitiveCommands?,
) : (Maybe, Maybe) -> Maybe? by ({ m1, m2 -> Munger.combineNodes(combination, m1, m2, commands) })
