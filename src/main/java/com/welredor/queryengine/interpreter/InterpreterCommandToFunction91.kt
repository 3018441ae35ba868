/*
 * Builds an AggregateQuery from four arguments: a key string, a property predicate, a function
 * mapping a Number, and an initial Number state. The reducer receives the interpreter's queries
 * along with the key, predicate and initial state, and the query starts from an empty StateMap.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.AggregateQuery
import com.welredor.queryengine.queries.PropertyObjectPredicate
import com.welredor.queryengine.queries.StateReducer
import state.StateMap

internal class InterpreterCommandToFunction91<P>(
  private val interpreter: Interpreter<P>
) : (Lookups, String, List<QValue>) -> Any? {
  override fun invoke(
    lookups: Lookups,
    command: String,
    args: List<QValue>
  ): Any? {
    require(args.size == 4)
    val queries = interpreter.queries
    val key = interpreter.evalString(lookups, args[0])
    val predicate = interpreter.evalValue(lookups, args[1]) as PropertyObjectPredicate<P>
    val map = interpreter.evalValue(lookups, args[2]) as (Number) -> Any
    val initialState = interpreter.evalValue(lookups, args[3]) as Number
    return AggregateQuery(
      StateMap(emptyMap<Any?, Any?>()),
      StateReducer(queries, key, predicate, initialState, 2),
      map,
      2
    )
  }
}
