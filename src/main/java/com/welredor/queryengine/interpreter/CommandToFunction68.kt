/*
 * Evaluates the first argument as a list and passes it with the second, cast unevaluated to
 * QJsonPrimitive, to predicates.arrayContainsProperty; exactly two arguments are required.
 */
package com.welredor.queryengine.interpreter

internal class CommandToFunction68<P>(
  private val interpreter: Interpreter<P>,
) : (Lookups, String, List<QValue>) -> Any? {

  override fun invoke(p1: Lookups, p2: String, p3: List<QValue>): Any? {
    require(p3.size == 2)

    val arg1 = p3[0]
    val arg2 = p3[1]
    return interpreter.predicates.arrayContainsProperty(
      interpreter.evaluateList(
        p1,
        arg1
      ),
      arg2 as QJsonPrimitive
    )
  }
}
