/*
 * Builds a two-argument handler for predicates.propertySubStringAll, which receives the evaluated
 * string before the list, the reverse of the query's argument order.
 */
package com.welredor.queryengine.interpreter

@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun Interpreter<*>.InterpreterCommandToFunction52(): (Lookups, String, List<QValue>) -> Any? =
    fun(lookups: Lookups, function: String, args: List<QValue>): Any? {
        require(args.size == 2)
        // The list argument is evaluated before the string argument
        val list = evaluateList(lookups, args[0])
        // The string comes from evaluateString, so no cast is applied to it.
        val line = predicates.propertySubStringAll(
            evaluateString(lookups, args[1]),
            list,
        )
        return line
    }
