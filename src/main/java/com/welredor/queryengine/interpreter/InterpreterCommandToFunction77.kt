/*
 * Builds the timeBetween predicate from two arguments, each evaluated and cast to Number.
 */
package com.welredor.queryengine.interpreter

internal class InterpreterCommandToFunction77<P>(
  private val interpreter: Interpreter<P>
) : (Lookups, String, List<QValue>) -> Any? {
  override fun invoke(
    lookups: Lookups,
    command: String,
    args: List<QValue>
  ): Any? {
    // Any other argument count throws IllegalArgumentException before either argument is
    // evaluated.
    require(args.size == 2)
    return interpreter.predicates.timeBetween(
      interpreter.evalValue(lookups, args[0]) as Number,
      interpreter.evalValue(lookups, args[1]) as Number,
    )
  }
}
