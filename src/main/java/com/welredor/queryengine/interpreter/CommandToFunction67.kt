/*
 * Evaluates its single argument and returns predicates.arrayContains of it; the cast to Any fails
 * only when evaluation returns null.
 */
package com.welredor.queryengine.interpreter

internal class CommandToFunction67<P>(
  private val interpreter: Interpreter<P>,
) : (Lookups, String, List<QValue>) -> Any? {

  override fun invoke(p1: Lookups, p2: String, p3: List<QValue>): Any? {
    require(p3.size == 1)

    val arg1 = p3[0]
    return interpreter.predicates.arrayContains(
      interpreter.evaluate(
        p1,
        arg1
      ) as Any
    )
  }
}
