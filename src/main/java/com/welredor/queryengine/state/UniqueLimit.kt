package com.welredor.queryengine.state


data class UniqueLimit(
    val n: Int,
    val limit: Comparable<*>?,
    val group: Map<Comparable<*>, CRDTState>,
) : StateValue {
    override fun isEmpty(): Boolean = limit == null && group.isEmpty()
    override fun compact(): StateValue = this

    @Suppress("UNCHECKED_CAST")
    override fun trim(): StateValue {
        val withAgg = group.map { (k, v) -> k to v }.sortedBy { (k, _) -> k as Comparable<Any> }

        val trimTo = mutableSetOf<Comparable<*>>()

        // The first value is always the value that we allow
        var nextLimit: Comparable<*>? = withAgg.firstOrNull()?.first

        // Walks keys in ascending order, collecting distinct inner keys, and stops once n are
        // gathered. With keys 1, 2, 3 holding {a}, {a, b}, {c} and n = 2, the cutoff is 2.
        // Non-Unbounded entries are skipped and do not move the cutoff.
        for ((k, v) in withAgg) {
            trimTo.addAll(v.asUnbounded()?.value?.keys ?: continue)
            nextLimit = k

            // If we have reached the limit break out of the loop
            if (trimTo.size >= n) break
        }
        // Combine the new cutoff with the existing limit
        val allowedValues = when {
            nextLimit == null -> limit
            limit != null -> minOf(nextLimit as Comparable<Any>, limit as Comparable<Any>)
            else -> nextLimit
        }

        return UniqueLimit(
            n = n,
            limit = allowedValues,
            group = StateUtils.fromKey(allowedValues, group) as Map<Comparable<*>, CRDTState>,
        )
    }
}
