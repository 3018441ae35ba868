/*
 * Adapts the builder iterator to three views of an ordered map. The kind chosen at construction
 * decides whether next yields a PersistentMapEntry, the key just passed, or the node's value.
 * Walking, the ConcurrentModificationException check and removal are all left to one
 * PersistentOrderedMapBuilderIterator that starts at map.b and shares this map.
 */
package app.collections.iterators

import app.collections.PersistentMapEntry
import kotlinx.collections.immutable.implementations.persistentOrderedMap.b_2

// Kinds shared by the ordered map views and their iterators
internal const val ENTRIES_KIND = 0
internal const val KEYS_KIND = 1
internal const val VALUES_KIND = 2

internal class PersistentOrderedMapIterator<out K, out V>(
    map: b_2<K, V>,
    private val kind: Int
) : MutableIterator<Any?> {

    private val iterator: PersistentOrderedMapBuilderIterator<K, V> = when (kind) {
        KEYS_KIND -> PersistentOrderedMapBuilderIterator(map.b, map)
        VALUES_KIND -> PersistentOrderedMapBuilderIterator(map.b, map)
        else -> PersistentOrderedMapBuilderIterator(map.b, map)
    }

    override fun hasNext(): Boolean {
        return when (kind) {
            ENTRIES_KIND -> iterator.hasNext()
            KEYS_KIND -> iterator.hasNext()
            else -> iterator.hasNext()
        }
    }

    override fun next(): Any? {
        return when (kind) {
            ENTRIES_KIND -> {
                val node = iterator.next()
                // The entry is built only after next, so lastKey already holds the key of the node
                // just returned.
                PersistentMapEntry(
                    this.iterator.builder.d,
                    this.iterator.lastKey,
                    node
                )
            }
            KEYS_KIND -> {
                // For keys the returned node is dropped; the key comes from lastKey, which next
                // has just set.
                iterator.next()
                iterator.lastKey
            }
            else -> iterator.next().value
        }
    }

    /**
     * Removal goes to the same builder iterator for every kind, so its one-remove-per-next rule
     * holds for keys and values as well.
     */
    override fun remove() {
        when (kind) {
            ENTRIES_KIND -> {
                iterator.remove()
            }
            KEYS_KIND -> {
                iterator.remove()
            }
            else -> {
                iterator.remove()
            }
        }
    }

}
