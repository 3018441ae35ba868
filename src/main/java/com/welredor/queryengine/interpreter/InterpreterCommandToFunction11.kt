/*
 * Needs exactly two arguments, a list and a value read by evaluateAhoCorasick, and passes both to
 * predicates.propertyAhoCorasickSearch.
 */
package com.welredor.queryengine.interpreter

internal fun <P> Interpreter<P>.commandToFunction11(): (Lookups, String, List<QValue>) -> Any? =
    { lookups, _, args ->
        require(args.size == 2)

        predicates.propertyAhoCorasickSearch(
            evaluateList(lookups, args[0]),
            evaluateAhoCorasick(lookups, args[1]),
        )
    }
