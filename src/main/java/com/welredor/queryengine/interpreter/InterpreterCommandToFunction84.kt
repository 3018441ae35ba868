/*
 * Builds the timeLess predicate from one argument, which must evaluate to a Number.
 */
package com.welredor.queryengine.interpreter

internal class InterpreterCommandToFunction84<P>(
  private val interpreter: Interpreter<P>
) : (Lookups, String, List<QValue>) -> Any? {
  override fun invoke(
    lookups: Lookups,
    command: String,
    args: List<QValue>
  ): Any? {
    // Any other argument count throws IllegalArgumentException.
    require(args.size == 1)
    return interpreter.predicates.timeLess(interpreter.evalValue(lookups, args[0]) as Number)
  }
}
