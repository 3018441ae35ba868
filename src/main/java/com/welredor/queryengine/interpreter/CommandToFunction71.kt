/*
 * Evaluates only the first argument as a string and returns predicates.isEqualLitRef of it; an
 * empty argument list throws IndexOutOfBoundsException.
 */
package com.welredor.queryengine.interpreter

internal class CommandToFunction71<P>(
  private val interpreter: Interpreter<P>,
) : (Lookups, String, List<QValue>) -> Any? {

  override fun invoke(p1: Lookups, p2: String, p3: List<QValue>): Any? {
    val arg1 = p3[0]
    return interpreter.predicates.isEqualLitRef(
      interpreter.evaluateString(
        p1,
        arg1
      )
    )
  }
}
