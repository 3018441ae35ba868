/*
 * Keyed window over a group. trim hands the key and group to StateUtils.fromKey; without a key it
 * returns itself.
 */
package com.welredor.queryengine.state

data class Windowed(
    val key: Comparable<*>?,
    val group: Map<Comparable<*>, CRDTState>,
) : StateValue {
    override fun isEmpty(): Boolean = key == null && group.isEmpty()
    override fun compact(): StateValue = this
    override fun trim(): StateValue = key?.let {
        Windowed(key = it, group = StateUtils.fromKey(it, group) as Map<Comparable<*>, CRDTState>)
    } ?: this
}
