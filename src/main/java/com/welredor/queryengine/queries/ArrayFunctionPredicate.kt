package com.welredor.queryengine.queries

import app.script.PropertySource

/**
 * Filters the array at arrayPath with filter, folds combine over each element's valuePath value
 * starting from initial (initial also stands in for missing values) and passes the result to compare.
 */
class ArrayFunctionPredicate(
    private val arrayPath: List<String>,
    private val predicates: Predicates,
    private val filter: (Any?) -> Boolean,
    private val initial: Double,
    private val compare: (Any?) -> Any?,
    private val combine: (Any?, Any?) -> Any?,
    private val valuePath: List<String>
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // A missing property at arrayPath, or a null filter result, gives compare(initial).
        return (p1 as PropertySource).getProperty(arrayPath)?.let { prop ->
            predicates.arrayFilter(prop, filter)?.let { list ->
                var running = initial
                for (n in list) {
                    val prop = n.getProperty(valuePath)
                    // Elements with no valuePath value or no double form contribute initial.
                    val res = prop?.let { d -> predicates.asDouble(d) } ?: initial
                    // With combine as sum and initial 0, values 2 and 3 give 5.
                    running = (combine.invoke(running, res) as Number).toDouble()
                }
                compare.invoke(running)
            }
        } ?: compare.invoke(initial)
    }
}
