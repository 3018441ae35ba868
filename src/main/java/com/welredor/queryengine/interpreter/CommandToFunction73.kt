/*
 * Evaluates the first argument as a list, then the second as a string, and returns
 * predicates.propertyEqualLitRefAll(string, list); the local variable keeps the list evaluated
 * first although it is passed second.
 */
package com.welredor.queryengine.interpreter

internal class CommandToFunction73<P>(
  private val interpreter: Interpreter<P>,
) : (Lookups, String, List<QValue>) -> Any? {

  override fun invoke(p1: Lookups, p2: String, p3: List<QValue>): Any? {
    require(p3.size == 2)

    val arg1 = p3[0]
    val arg2 = p3[1]
    val array = interpreter.evaluateList(
      p1,
      arg1
    )
    return interpreter.predicates.propertyEqualLitRefAll(
      interpreter.evaluateString(
        p1,
        arg2
      ),
      array
    )
  }
}
