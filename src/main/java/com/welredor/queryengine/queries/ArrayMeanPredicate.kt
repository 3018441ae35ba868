package com.welredor.queryengine.queries

import app.script.PropertySource

class ArrayMeanPredicate(
    private val p: List<String>,
    private val predicates: Predicates,
    private val f: (Any?) -> Boolean,
    private val k: (Any?) -> Any?,
    private val q: List<String>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val o = (p1 as PropertySource).getProperty(p)
        val list = o?.let { predicates.arrayFilter(it, f) }
        // Missing property or empty filtered list gives k(0.0), never dividing by zero.
        if (list.isNullOrEmpty()) {
            return k.invoke(0.0)
        } else {
            var running = 0.0
            for (n in list) {
                val d = predicates.asDouble((n as PropertySource).getProperty(q))
                // Missing q values count as 0 yet still add to the divisor.
                running += d ?: 0.0
            }
            val mean = running / list.size
            return k.invoke(mean)
        }
    }
}
