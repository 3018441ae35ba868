/*
 * Evaluates its single argument and returns predicates.allOf over it; because of erasure, the cast
 * checks only for a List, not its element types.
 */
package com.welredor.queryengine.interpreter

internal class CommandToFunction66<P>(
  private val interpreter: Interpreter<P>,
) : (Lookups, String, List<QValue>) -> Any? {

  override fun invoke(p1: Lookups, p2: String, p3: List<QValue>): Any? {
    require(p3.size == 1)

    val arg1 = p3[0]
    return interpreter.predicates.allOf(
      interpreter.evaluate(
        p1,
        arg1
      ) as List<GeneralPredicate>
    )
  }
}
