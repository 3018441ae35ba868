/*
 * Iterates a b_2 set builder in link order through LinkedKeyIterator and adds removal. next
 * remembers each returned item and throws ConcurrentModificationException once builder.d.e differs
 * from the captured value. remove deletes that item from the builder.
 */
package app.collections.sets

import app.collections.links.LinkedKeyIterator
import java.util.ConcurrentModificationException
import kotlinx.collections.immutable.implementations.persistentOrderedSet.b_2

class PersistentOrderedSetBuilderIterator<E : Any>(
    private val builder: b_2<E>

) : LinkedKeyIterator(
    builder.b,
    builder.d,
    2
) {

    private var lastItem: Any? = null

    private var canRemove = false

    private var expectedModCount: Int = builder.d.e

    override fun next(): Any? {
        if (builder.d.e != expectedModCount) throw ConcurrentModificationException()
        return super.next().also {
            lastItem = it
            canRemove = true
        }
    }

    override fun remove() {
        if (!canRemove) throw IllegalStateException()
        builder.remove(lastItem)
        lastItem = null
        canRemove = false
        // Refreshing the captured value keeps this iterator's own removal from failing the next
        // call to next. The inherited index then steps back so the removed item is no longer
        // counted.
        expectedModCount = builder.d.e
        index--
    }

}
