/*
 * Builds the timeGreaterAll predicate from a first argument evaluated as a list and a second
 * evaluated and cast to Number.
 */
package com.welredor.queryengine.interpreter

internal class InterpreterCommandToFunction81<P>(
  private val interpreter: Interpreter<P>
) : (Lookups, String, List<QValue>) -> Any? {
  override fun invoke(
    lookups: Lookups,
    command: String,
    args: List<QValue>
  ): Any? {
    // Exactly two arguments are required, in that order.
    require(args.size == 2)
    return interpreter.predicates.timeGreaterAll(
      interpreter.evalList(lookups, args[0]),
      interpreter.evalValue(lookups, args[1]) as Number,
    )
  }
}
