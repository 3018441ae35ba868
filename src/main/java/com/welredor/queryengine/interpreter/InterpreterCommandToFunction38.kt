/*
 * Builds a handler that passes an evaluated list and a string list to
 * predicates.binaryStringArrayContains.
 */
package com.welredor.queryengine.interpreter

@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun Interpreter<*>.InterpreterCommandToFunction38(): (Lookups, String, List<QValue>) -> Any? =
    fun(lookups: Lookups, function: String, args: List<QValue>): Any? {
        require(args.size == 2)
        // The List<String> cast checks only that the value is a List, so its elements are not
        // type-checked here.
        val line = predicates.binaryStringArrayContains(
            evaluateList(lookups, args[0]),
            evaluate(lookups, args[1]) as List<String>,
        )
        return line
    }
