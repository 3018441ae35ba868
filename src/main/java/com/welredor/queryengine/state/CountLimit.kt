/*
 * Group holding a limit key taken from its n largest keys. trim recomputes that limit and passes
 * it with the group to StateUtils.fromKey. The group counts as empty only with no limit and no
 * entries.
 */
package com.welredor.queryengine.state


data class CountLimit(
    val n: Int,
    val limit: Comparable<*>?,
    val group: Map<Comparable<*>, CRDTState>,
) : StateValue {
    override fun isEmpty(): Boolean = limit == null && group.isEmpty()
    override fun compact(): StateValue = this

    @Suppress("UNCHECKED_CAST")
    override fun trim(): StateValue {
        // With keys 1, 3, 5, 7 and n 2 the index is 4 − 2 = 2, so the cutoff is 5; with n 0 the
        // index equals the size and the cutoff is null.
        val newLimit = if (group.size >= n) {
            val key = group
                .entries
                .asSequence()
                .sortedBy { (k, _) -> k as Comparable<Any> }
                .map { it.key }
                .elementAtOrNull(
                    // The index of the first element allowed
                    index =
                    if (group.size >= n) group.size - n else 0,
                )

            key
        } else {
            null
        }

        // Combine the new cutoff with the existing limit
        val allowedValues = when {
            newLimit == null -> limit
            // Taking the max means the limit only rises: an old limit 6 beats a cutoff of 5.
            limit != null -> maxOf(newLimit as Comparable<Any>, limit as Comparable<Any>)
            else -> newLimit
        }

        return CountLimit(
            n = n,
            limit = allowedValues,
            group = StateUtils.fromKey(allowedValues, group) as Map<Comparable<*>, CRDTState>,
        )
    }
}
