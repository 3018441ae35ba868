/*
 * Builds a handler that passes an evaluated list and the raw, unevaluated second argument to
 * predicates.propertyEqualAll.
 */
package com.welredor.queryengine.interpreter

@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun Interpreter<*>.InterpreterCommandToFunction46(): (Lookups, String, List<QValue>) -> Any? =
    fun(lookups: Lookups, function: String, args: List<QValue>): Any? {
        require(args.size == 2)
        // The QScalar cast throws ClassCastException for any other kind of QValue.
        val line = predicates.propertyEqualAll(
            evaluateList(lookups, args[0]),
            args[1] as QScalar,
        )
        return line
    }
