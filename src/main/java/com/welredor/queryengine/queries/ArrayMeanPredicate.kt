package com.welredor.queryengine.queries

import app.script.PropertySource

class ArrayMeanPredicate(
    private val arrayPath: List<String>,
    private val predicates: Predicates,
    private val filter: (Any?) -> Boolean,
    private val compare: (Any?) -> Any?,
    private val valuePath: List<String>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val o = (p1 as PropertySource).getProperty(arrayPath)
        val list = o?.let { predicates.arrayFilter(it, filter) }
        // Missing property or empty filtered list gives compare(0.0), never dividing by zero.
        if (list.isNullOrEmpty()) {
            return compare.invoke(0.0)
        } else {
            var running = 0.0
            for (n in list) {
                val d = predicates.asDouble(n.getProperty(valuePath))
                // Missing valuePath values count as 0 yet still add to the divisor.
                running += d ?: 0.0
            }
            val mean = running / list.size
            return compare.invoke(mean)
        }
    }
}
