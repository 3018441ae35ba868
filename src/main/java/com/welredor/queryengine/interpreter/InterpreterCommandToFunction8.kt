/*
 * Builds the arrayMax predicate from four arguments after passing them through checkArgs with the
 * type prefix. The first two are evaluated as lists, the third as a function taking a Double, and
 * the fourth as a GeneralPredicate.
 */
package com.welredor.queryengine.interpreter

internal class InterpreterCommandToFunction8<P>(
  private val interpreter: Interpreter<P>
) : (Lookups, String, List<QValue>) -> Any? {
  override fun invoke(
    lookups: Lookups,
    command: String,
    args: List<QValue>,
  ): Any? {
    val arguments: List<QValue> = interpreter.checkArgs(args, 4, QPrefixes.typePrefix)

    // The calls below read positions 0 to 3 of the list that checkArgs returns, so that list must
    // hold exactly four entries.
    require(arguments.size == 4)
    return interpreter.predicates.arrayMax(
      interpreter.evalList(lookups, arguments[0]),
      interpreter.evalList(lookups, arguments[1]),
      interpreter.evalValue(lookups, arguments[2]) as (Double) -> Any,
      interpreter.evalValue(lookups, arguments[3]) as GeneralPredicate,
    )
  }
}
