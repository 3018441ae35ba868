/*
 * Needs exactly two arguments, read by evaluateList and evaluateAhoCorasick, and passes them to
 * predicates.propertyAhoCorasickSearchAll; any other count throws.
 */
package com.welredor.queryengine.interpreter

internal fun <P> Interpreter<P>.commandToFunction12(): (Lookups, String, List<QValue>) -> Any? =
    { lookups, _, args ->
        require(args.size == 2)

        predicates.propertyAhoCorasickSearchAll(
            evaluateList(lookups, args[0]),
            evaluateAhoCorasick(lookups, args[1]),
        )
    }
