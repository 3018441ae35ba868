/*
 * Builds predicates.arrayUnion from three arguments taken through argumentsOf with the type
 * prefix: the first is evaluated as a list, and the other two are evaluated and cast to
 * Predicate<P>.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.Predicate

internal class CommandToFunction7<P>(
  private val interpreter: Interpreter<P>,
) : (Lookups, String, List<QValue>) -> Any? {

  override fun invoke(p1: Lookups, p2: String, p3: List<QValue>): Any? {
    val args = interpreter.argumentsOf(p3, 3, QPrefixes.typePrefix)
    require(args.size == 3)

    val arg1 = args[0]
    val arg2 = args[1]
    val arg3 = args[2]
    // Generic types are erased, so these casts check only for Predicate, not for P.
    return interpreter.predicates.arrayUnion(
      interpreter.evaluateList(
        p1,
        arg1
      ),
      interpreter.evaluate(
        p1,
        arg2
      ) as Predicate<P>,
      interpreter.evaluate(
        p1,
        arg3
      ) as Predicate<P>
    )
  }
}
