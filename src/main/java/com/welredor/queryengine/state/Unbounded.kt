/*
 * Unlimited map of keys to states. compact rebuilds it without the entries whose state holds no
 * value, and trim returns it unchanged.
 */
package com.welredor.queryengine.state

import java.util.HashMap

data class Unbounded(val value: Map<Comparable<*>, CRDTState>) : StateValue {
    override fun isEmpty(): Boolean = value.isEmpty()

    override fun compact(): StateValue {
        // Keep only the entries that still hold a value
        val clean: (Comparable<*>, CRDTState) -> CRDTState? = { _, v -> v.takeIf { it.state.value() != null } }
        // The map is sized to the source with load factor 1, so filling it never resizes.
        val map = HashMap<Comparable<*>, CRDTState>(value.size, 1.0F)
        value.forEach { k, v ->
            clean(k, v)?.let { map[k] = it }
        }
        return Unbounded(map)
    }

    override fun trim(): StateValue = this
}
