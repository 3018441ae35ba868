/*
 * Takes no arguments, rejecting any with IllegalArgumentException, and returns whatever
 * predicates.always() produces.
 */
package com.welredor.queryengine.interpreter

internal class CommandToFunction55<P>(
  private val interpreter: Interpreter<P>,
) : (Lookups, String, List<QValue>) -> Any? {

  override fun invoke(p1: Lookups, p2: String, p3: List<QValue>): Any? {
    require(p3.isEmpty())

    return interpreter.predicates.always()
  }
}
