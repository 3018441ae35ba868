/*
 * Builds the command that hands lookups, its arguments and a reference to anyPredicate, bound to
 * the interpreter's predicates, to buildFunction.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.Predicates

/**
 * The arity 2 matches the two parameters of AnyPredicateReference.invoke.
 */
internal fun <P> Interpreter<P>.commandToFunction10(): (Lookups, String, List<QValue>) -> Any? =
    { lookups, _, args ->
        buildFunction(
            lookups,
            args,
            AnyPredicateReference(
                2,
                predicates,
                Predicates::class.java,
                "anyPredicate",
                "anyPredicate-1ah8FJ8(Ljava/util/List;Ljava/util/List;)Lkotlin/jvm/functions/Function1;",
                0,
            ),
        )
    }
