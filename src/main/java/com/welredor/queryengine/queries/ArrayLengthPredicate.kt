/*
 * Counts the elements of the array at arrayPath that pass filter and returns what compare gives
 * for that count, so compare sets the result type.
 */
package com.welredor.queryengine.queries

import app.script.PropertySource

class ArrayLengthPredicate(
    private val filter: (Any?) -> Boolean,
    private val compare: (Any?) -> Any?,
    private val predicates: Predicates,
    private val arrayPath: List<String>
) : (Any?) -> Any? {

    /**
     * A non-PropertySource input fails the cast and throws. Example: for elements a, null, b where
     * only a passes filter, compare receives 1; if arrayLength is null, compare receives 0.
     */
    override fun invoke(p1: Any?): Any? {
        // Counts elements that pass filter, skipping null entries. A missing property or null
        // arrayLength gives compare(0).
        return (p1 as PropertySource).getProperty(arrayPath)?.let { prop ->
            predicates.adapter.let { adapter ->
                adapter.arrayLength(prop)?.let { l ->
                    (0 until l).mapNotNull { i -> adapter.arrayIndex(prop, i) }
                        .filter { filter.invoke(it) }
                }
            }?.let { list ->
                compare.invoke(list.size)
            }
        } ?: compare.invoke(0)
    }

}
