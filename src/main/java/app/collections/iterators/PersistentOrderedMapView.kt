/*
 * Presents an a_2 map as a read-only set whose meaning depends on kind. size reports map.e() in
 * every kind. contains compares entries with the map's stored values and checks other elements
 * through map.c.containsKey. iterator hands out PersistentOrderedMapViewIterator instances, which
 * reject removal.
 */
package app.collections.iterators

import epaper.data2.ImmutableEntrySet
import kotlinx.collections.immutable.implementations.persistentOrderedMap.a_2

internal class PersistentOrderedMapView<K, V>(
    private val map: a_2<K, V>,
    private val kind: Int
) : AbstractSet<Any?>(), ImmutableEntrySet<Any?, Any?> {
    override val size: Int
        get() {
            return when (kind) {
                ENTRIES_KIND -> this.map.e()
                KEYS_KIND -> this.map.e()
                else -> this.map.e()
            }
        }

    override fun contains(element: Any?): Boolean {
        return when (kind) {
            ENTRIES_KIND -> if (element !is Map.Entry<*, *>) {
                false
            } else {
                val value = this.map[element.key]
                // A non-null stored value must equal the entry's value. A null lookup matches only
                // an entry with a null value whose key is present, so (k, null) is found in
                // {k=null} but not in an empty map.
                if (value != null) {
                    value == element.value
                } else if (element.value != null || !this.map.containsKey(element.key)) {
                    false
                } else {
                    true
                }
            }
            KEYS_KIND -> map.c.containsKey(element)
            else -> map.c.containsKey(element)
        }
    }

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            ENTRIES_KIND -> PersistentOrderedMapViewIterator(map, ENTRIES_KIND)
            KEYS_KIND -> PersistentOrderedMapViewIterator(map, KEYS_KIND)
            else -> PersistentOrderedMapViewIterator(map, KEYS_KIND)
        }
    }

}
