/*
 * Combines numbers as a monoid chosen by kind, and builds the query manager for a project
 * definition. The companion interprets each named query definition into a QueryNode and has the
 * interpreter's query factory turn it into a stored query. It then hands the resulting map,
 * together with event segments, metadata and value operations, to QueryManagerImpl. identity gives
 * the starting value for folding with combine: from there, kind 6 folds [3, 8] to 8.0 and kind 7
 * folds it to 11.0.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.FunctionCall
import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.Lookups
import com.welredor.queryengine.interpreter.SubexpressionsLookup
import com.welredor.queryengine.state.CRDTState
import kotlin.math.max
import app.script.NamedPropertySource
import app.script.ValueOperations

// kind 1 counts, 6 keeps the maximum, 7 sums; every other kind works on Unit
class QueryAggregator(val kind: Int) : Monoid, StatefulQuery {
    companion object {
        @JvmStatic
        internal fun buildQueries(
            queries: ProjectDefinition,
            operations: ValueOperations
        ): QueryManagerImpl {
            val interpreter = Interpreter<Any?>(operations)
            val definition = queries.queries
            // Missing keyword automata or subexpressions become empty lists, and every build starts
            // with an empty subexpression map.
            val lookups = Lookups(
                definition.literalsLookup,
                definition.eventsLookup,
                definition.propertiesLookup,
                definition.ahoCorasickLookup ?: emptyList(),
                SubexpressionsLookup(definition.subexpressionsLookup ?: emptyList(), LinkedHashMap())
            )
            val queryTriples = definition.queries
                .mapNotNull { (key, value) ->
                    val query = try {
                        // A definition the interpreter rejects with IllegalArgumentException
                        // becomes null and is left out of the map; other exceptions propagate.
                        interpreter.build(
                            lookups,
                            value as FunctionCall
                        ) as QueryNode
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                    query?.let {
                        Pair(
                            key,
                            interpreter.queries.makeQuery(query)
                        )
                    }
                }
            return QueryManagerImpl(
                queryTriples.toMap(),
                definition.eventSegments,
                queries.queriesMetadata,
                operations
            )
        }
    }

    override fun identity(): Any {
        return when (kind) {
            1 -> 0L
            // Negative infinity loses any max against a finite number, so combine(identity(), 5)
            // returns 5.0.
            6 -> Double.NEGATIVE_INFINITY
            7 -> 0.0
            else -> Unit
        }
    }

    override fun update(
        state: NamedPropertySource,
        context: QueryContext
    ): CRDTState? {
        // Ignores both arguments and returns no state for every kind; result likewise always
        // returns Unit.
        return null
    }

    override fun combine(a: Any, b: Any): Any {
        return when (kind) {
            // Both operands are truncated to Long first, so 2.7 and 1 combine to 3.
            1 -> (a as Number).toLong() + (b as Number).toLong()
            6 -> max((a as Number).toDouble(), (b as Number).toDouble())
            7 -> (b as Number).toDouble() + (a as Number).toDouble()
            else -> Unit
        }
    }

    override fun result(
        state: CRDTState?,
        context: QueryContext
    ): Any {
        return Unit
    }
}
