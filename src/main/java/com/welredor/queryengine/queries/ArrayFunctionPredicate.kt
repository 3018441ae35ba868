package com.welredor.queryengine.queries

import app.script.PropertySource

/**
 * Filters the array at p with f, folds r over each element's q value starting from i
 * (i also stands in for missing values) and passes the result to k.
 */
class ArrayFunctionPredicate(
    private val p: List<String>,
    private val predicates: Predicates,
    private val f: (Any?) -> Boolean,
    private val i: Double,
    private val k: (Any?) -> Any?,
    private val r: (Any?, Any?) -> Any?,
    private val q: List<String>
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // A missing property at p, or a null filter result, gives k(i).
        return (p1 as PropertySource).getProperty(p)?.let { prop ->
            predicates.arrayFilter(prop, f)?.let { list ->
                var running = i
                for (n in list) {
                    val prop = (n as PropertySource).getProperty(q)
                    // Elements with no q value or no double form contribute i.
                    val res = prop?.let { d -> predicates.asDouble(d) } ?: i
                    // With r as sum and i 0, values 2 and 3 give 5.
                    running = (r.invoke(running, res) as Number).toDouble()
                }
                k.invoke(running)
            }
        } ?: k.invoke(i)
    }
}
