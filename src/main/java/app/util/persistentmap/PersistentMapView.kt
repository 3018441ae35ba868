/*
 * Exposes a map builder's values as a mutable collection backed by one of three builder types. The
 * constructor fixes _kind to 0 for this package's PersistentHashMapBuilder, 1 for the kotlinx
 * hash-map builder and 2 for the kotlinx ordered-map builder. Every member switches on _kind and
 * casts map to the matching type. size, clear and contains delegate straight to the builder, and
 * iterator builds an iterator suited to it.
 */
package app.util.persistentmap

import app.collections.MapEntriesIterator
import app.collections.PersistentMapIterator
import app.collections.iterators.PersistentOrderedMapIterator

internal class PersistentMapView : AbstractMutableCollection<Any?> {
    val _kind: Int
    val map: AbstractMutableMap<*, *>

    /**
     * A value alone has no key to be stored under, so add throws for every kind.
     */
    override fun add(element: Any?): Boolean =
        when(_kind) { 0 -> throw UnsupportedOperationException(); 1 -> throw UnsupportedOperationException(); else -> throw UnsupportedOperationException() }

    override val size: Int
        get() = when(_kind) {
            0 -> (map as PersistentHashMapBuilder).size
            1 -> (map as kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder<*, *>).size
            else -> (map as kotlinx.collections.immutable.implementations.persistentOrderedMap.PersistentOrderedMapBuilder<*, *>).size
        }

    override fun clear() {
        when (_kind) {
            // Clearing the view empties the backing builder.
            0 -> (map as PersistentHashMapBuilder).clear()
            1 -> (map as kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder<*, *>).clear()
            else -> (map as kotlinx.collections.immutable.implementations.persistentOrderedMap.PersistentOrderedMapBuilder<*, *>).clear()
        }
    }

    override fun contains(element: Any?): Boolean = when (_kind) {
        0 -> (map as PersistentHashMapBuilder).containsValue(element)
        1 -> (map as kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder<*, *>).containsValue(element)
        else -> (map as kotlinx.collections.immutable.implementations.persistentOrderedMap.PersistentOrderedMapBuilder<*, *>).containsValue(element)
    }

    override fun iterator(): MutableIterator<Any?> = when (_kind) {
        0 -> {
            // Eight path nodes give one per trie level, matching the deepest level the builder
            // iterator's removeFromNode reaches.
            val nodes = Array<TrieIteratorNode>(8) { TrieIteratorNodeImpl(2) }
            PersistentHashMapBuilderValuesIterator(map as PersistentHashMapBuilder, nodes)
        }
        1 -> {
            val impl = map as kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder<*, *>
            val nodes = Array<TrieIteratorNode>(8) { PersistentMapIterator(2) }
            MapEntriesIterator(impl, nodes)
        }
        else -> {
            val impl = map as kotlinx.collections.immutable.implementations.persistentOrderedMap.PersistentOrderedMapBuilder<*, *>
            // The ordered builder's iterator takes no trie path array.
            PersistentOrderedMapIterator(impl, 2)
        }
    }

    constructor(b: kotlinx.collections.immutable.implementations.persistentOrderedMap.PersistentOrderedMapBuilder<*, *>) : super() {
        _kind = 2
        map = b
    }

    constructor(b: kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder<*, *>) : super() {
        _kind = 1
        map = b
    }

    /**
     * Each constructor sets _kind and map once; both are val, so a view never switches to a
     * different builder.
     */
    constructor(b: PersistentHashMapBuilder) : super() {
        _kind = 0
        map = b
    }
}
