/*
 * Builds the timeNotEqualAll predicate from a first argument evaluated as a list and a second
 * evaluated and cast to Number.
 */
package com.welredor.queryengine.interpreter

internal class InterpreterCommandToFunction89<P>(
  private val interpreter: Interpreter<P>
) : (Lookups, String, List<QValue>) -> Any? {
  override fun invoke(
    lookups: Lookups,
    command: String,
    args: List<QValue>
  ): Any? {
    // Exactly two arguments are required, in that order.
    require(args.size == 2)
    return interpreter.predicates.timeNotEqualAll(
      interpreter.evalList(lookups, args[0]),
      interpreter.evalValue(lookups, args[1]) as Number,
    )
  }
}
