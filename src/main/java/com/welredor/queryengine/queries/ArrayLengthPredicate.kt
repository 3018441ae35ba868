package com.welredor.queryengine.queries

import app.script.PropertySource

class ArrayLengthPredicate(
    private val f: (Any?) -> Boolean,
    private val k: (Any?) -> Any?,
    private val predicates: Predicates,
    private val p: List<String>
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Counts elements that pass f, skipping null entries. A missing property or null
        // arrayLength gives k(0).
        return (p1 as PropertySource).getProperty(p)?.let { prop ->
            predicates.adapter.let { adapter ->
                adapter.arrayLength(prop)?.let { l ->
                    (0 until l).mapNotNull { i -> adapter.arrayIndex(prop, i) }
                        .filter { f.invoke(it) }
                }
            }?.let { list ->
                k.invoke(list.size)
            }
        } ?: k.invoke(0)
    }

}
