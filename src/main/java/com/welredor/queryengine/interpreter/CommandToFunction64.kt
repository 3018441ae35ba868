/*
 * Passes its single argument to predicates.isNotEqual as a QJsonPrimitive, cast directly without
 * evaluating it against the lookups first.
 */
package com.welredor.queryengine.interpreter

internal class CommandToFunction64<P>(
  private val interpreter: Interpreter<P>,
) : (Lookups, String, List<QValue>) -> Any? {

  override fun invoke(p1: Lookups, p2: String, p3: List<QValue>): Any? {
    require(p3.size == 1)

    val arg1 = p3[0]
    return interpreter.predicates.isNotEqual(arg1 as QJsonPrimitive)
  }
}
