/*
 * Walks the entries of a b_2 builder in link order. Starting from a given key, next looks the key
 * up in builder.d, returns that node and follows the node's nextKey to the following key. A
 * counter of returned nodes is checked against builder.e() to end the walk. A value captured from
 * builder.d.e makes next throw ConcurrentModificationException once it differs, and remove deletes
 * the last returned key through the builder.
 */
package app.collections.iterators

import app.collections.markers.UnsetMarker
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException
import kotlinx.collections.immutable.implementations.persistentOrderedMap.b_2

internal class PersistentOrderedMapBuilderIterator<K, V>(
    var nextKey: Any?,
    val builder: b_2<K, V>
) : MutableIterator<OrderedNode> {

    var lastKey: Any? = UnsetMarker.value

    var canRemove = false

    var index = 0

    private var expectedModCount = builder.d.e

    override fun next(): OrderedNode {

        if (builder.d.e != expectedModCount) {
            throw ConcurrentModificationException()
        }

        if (!hasNext()) {
            throw NoSuchElementException()
        }

        val lastKey = nextKey

        this.lastKey = lastKey
        // Allows exactly one remove per next; a remove before any next, or a second one in a row,
        // throws IllegalStateException.
        canRemove = true

        index++

        val node = builder.d[lastKey] ?: throw ConcurrentModificationException(
            "Hash code of a key (${this.nextKey}) has changed after it was added to the persistent map."
        )

        this.nextKey = node.nextKey
        return node

    }

    override fun hasNext(): Boolean {
        return index < builder.e()
    }

    override fun remove() {
        if (canRemove) {

            builder.remove(lastKey)

            lastKey = null
            canRemove = false

            // Taking the new value keeps this iterator's own removal from failing the next call to
            // next.
            expectedModCount = builder.d.e

            // Steps the counter back so the removed entry no longer counts among those returned.
            index--
        } else {
            throw IllegalStateException()
        }
    }
}
