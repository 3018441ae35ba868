/*
 * Builds a handler that passes an evaluated list and number to predicates.propertyGreaterAll.
 */
package com.welredor.queryengine.interpreter

@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun Interpreter<*>.InterpreterCommandToFunction48(): (Lookups, String, List<QValue>) -> Any? =
    fun(lookups: Lookups, function: String, args: List<QValue>): Any? {
        require(args.size == 2)
        // A second argument that does not evaluate to a Number throws ClassCastException.
        val line = predicates.propertyGreaterAll(
            evaluateList(lookups, args[0]),
            evaluate(lookups, args[1]) as Number,
        )
        return line
    }
