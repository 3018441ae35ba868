/*
 * Evaluates its single argument against the lookups, casts it to Double and returns
 * predicates.isGreaterEqual of it; a non-Double result throws ClassCastException.
 */
package com.welredor.queryengine.interpreter

internal class CommandToFunction58<P>(
  private val interpreter: Interpreter<P>,
) : (Lookups, String, List<QValue>) -> Any? {

  override fun invoke(p1: Lookups, p2: String, p3: List<QValue>): Any? {
    require(p3.size == 1)

    val arg1 = p3[0]
    return interpreter.predicates.isGreaterEqual(
      interpreter.evaluate(
        p1,
        arg1
      ) as Double
    )
  }
}
