/*
 * Builds predicates.arraySum from four arguments taken through argumentsOf with the type prefix:
 * the first two evaluated as lists, the third as a function of Double and the fourth as a
 * GeneralPredicate.
 */
package com.welredor.queryengine.interpreter

internal class CommandToFunction6<P>(
  private val interpreter: Interpreter<P>,
) : (Lookups, String, List<QValue>) -> Any? {

  override fun invoke(p1: Lookups, p2: String, p3: List<QValue>): Any? {
    val args = interpreter.argumentsOf(p3, 4, QPrefixes.typePrefix)
    require(args.size == 4)

    val arg1 = args[0]
    val arg2 = args[1]
    val arg3 = args[2]
    val arg4 = args[3]
    // Generic types are erased, so the function cast only checks for a one-argument function at
    // runtime.
    return interpreter.predicates.arraySum(
      interpreter.evaluateList(
        p1,
        arg1
      ),
      interpreter.evaluateList(
        p1,
        arg2
      ),
      interpreter.evaluate(
        p1,
        arg3
      ) as (Double) -> Any,
      interpreter.evaluate(
        p1,
        arg4
      ) as GeneralPredicate
    )
  }
}
