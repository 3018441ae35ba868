/*
 * Reads an a_2 map in link order through a LinkedKeyIterator built on map.a and map.c, and shapes
 * each step by kind into a MapEntry, a key or a value. The view is read-only: remove throws
 * UnsupportedOperationException for every kind.
 */
package app.collections.iterators

import app.collections.links.LinkedKeyIterator
import app.util.persistentmap.MapEntry
import kotlinx.collections.immutable.implementations.persistentOrderedMap.a_2

internal class PersistentOrderedMapViewIterator<K, V>(
    private val map: a_2<K, V>,
    private val kind: Int
) : MutableIterator<Any?> {

    private val delegate: LinkedKeyIterator = when (kind) {
        ENTRIES_KIND -> LinkedKeyIterator(this.map.a, this.map.c, 1)
        KEYS_KIND -> LinkedKeyIterator(this.map.a, this.map.c, 1)
        else -> LinkedKeyIterator(this.map.a, this.map.c, 1)

    }

    override fun hasNext(): Boolean {
        return when (kind) {
            ENTRIES_KIND -> delegate.hasNext()
            KEYS_KIND -> delegate.hasNext()
            else -> delegate.hasNext()
        }
    }

    override fun next(): Any? {
        return when (kind) {
            // Kotlin evaluates arguments left to right, so delegate.nextKey is read before
            // nextNode() moves the delegate on, pairing each key with its own value.
            ENTRIES_KIND -> MapEntry(1, delegate.nextKey, delegate.nextNode().value)
            KEYS_KIND -> {
                // The key must be captured before nextNode advances the delegate past it.
                val key = delegate.nextKey
                delegate.nextNode()
                key
            }
            else -> {
                delegate.nextNode().value
            }
        }
    }

    override fun remove() {
        when (kind) {
            ENTRIES_KIND -> {
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }
            KEYS_KIND -> {
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }
            else -> {
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }
        }
    }

}
