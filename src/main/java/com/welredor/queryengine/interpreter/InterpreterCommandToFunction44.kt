/*
 * Builds a handler that evaluates the first argument as a string and returns
 * predicates.isSubstring applied to it.
 */
package com.welredor.queryengine.interpreter

@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun Interpreter<*>.InterpreterCommandToFunction44(): (Lookups, String, List<QValue>) -> Any? =
    fun(lookups: Lookups, function: String, args: List<QValue>): Any? {
        // An empty argument list throws IndexOutOfBoundsException here.
        val line = predicates.isSubstring(
            evaluateString(lookups, args[0]),
        )
        return line
    }
