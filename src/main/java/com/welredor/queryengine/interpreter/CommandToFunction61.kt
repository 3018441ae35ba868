/*
 * Evaluates its single argument, casts it to GeneralPredicate and returns predicates.not of it;
 * any other argument count throws IllegalArgumentException.
 */
package com.welredor.queryengine.interpreter

internal class CommandToFunction61<P>(
  private val interpreter: Interpreter<P>,
) : (Lookups, String, List<QValue>) -> Any? {

  override fun invoke(p1: Lookups, p2: String, p3: List<QValue>): Any? {
    require(p3.size == 1)

    val arg1 = p3[0]
    return interpreter.predicates.not(
      interpreter.evaluate(
        p1,
        arg1
      ) as GeneralPredicate
    )
  }
}
