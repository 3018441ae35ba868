/*
 * Builds a two-argument handler for predicates.binaryStringNotEquals, which receives the evaluated
 * string first and the list second, the reverse of the query's argument order.
 */
package com.welredor.queryengine.interpreter

@Suppress("FunctionName")
internal fun Interpreter<*>.InterpreterCommandToFunction37(): (Lookups, String, List<QValue>) -> Any? =
    fun(lookups: Lookups, function: String, args: List<QValue>): Any? {
        require(args.size == 2)
        // The list argument is evaluated before the string argument
        val list = evaluateList(lookups, args[0])
        // Throws ClassCastException when the second argument does not evaluate to a String.
        val line = predicates.binaryStringNotEquals(
            evaluate(lookups, args[1]) as String,
            list,
        )
        return line
    }
