/*
 * Iterates a builder's trie while allowing removal through the builder. next records the key at
 * the current path slot before advancing. remove deletes that key from the builder and, if
 * elements remain, rebuilds the path through the new root with removeFromNode so iteration resumes
 * there. A copy of builder.modCount catches outside edits and is refreshed after each of the
 * iterator's own removals.
 */
package app.util.persistentmap

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException
import app.util4.AppHelper

internal open class PersistentHashMapBuilderIterator(internal val builder: PersistentHashMapBuilder, path: Array<TrieIteratorNode>) : TrieIterator(builder.root, path) {
    internal var modCount: Int = builder.modCount
    internal var key: Any? = null
    internal var canRemove = false

    final override fun next(): Any? {
        if (builder.modCount != modCount) throw ConcurrentModificationException()
        if (!hasNextValue) throw NoSuchElementException()
        // The key must be read before super.next() moves the path on.
        this.key = path[index].let { it.buffer[it.offset] }
        canRemove = true
        return super.next()
    }

    final override fun remove() {
        // remove is allowed once per call to next.
        if (!canRemove) throw IllegalStateException()
        if (builder.modCount != modCount) throw ConcurrentModificationException()
        if (hasNextValue) {
            if (!hasNextValue) throw NoSuchElementException()

            val currentValue = path[index].let { it.buffer[it.offset] }
            val currentKey = key

            builder.remove(currentKey)
            // The builder's root has changed, so the path is rebuilt by hashing the element at the
            // current slot and walking down from the new root.
            removeFromNode(currentValue?.hashCode() ?: 0, builder.root, currentValue, 0)
        } else {
            val currentKey = key
            builder.remove(currentKey)
        }

        key = null
        canRemove = false
        modCount = builder.modCount
    }

    internal fun removeFromNode(hashCode: Int, node: TrieNode, value: Any?, shift: Int) {
        // Each trie level consumes 5 bits of the hash code
        val nodeShift = shift * 5
        if (nodeShift <= 30) {
            val bitPos = 1 shl AppHelper.extractBits(hashCode, nodeShift)
            if (node.hasEntryAt(bitPos)) {
                val entryPos = node.entryIndex(bitPos)
                path[shift].reset(Integer.bitCount(node.bitmap) * 2, entryPos, node.buffer)
                index = shift
            } else {
                val nodePos = node.nodeIndex(bitPos)
                val nextNode = node.nodeAt(nodePos)
                path[shift].reset(Integer.bitCount(node.bitmap) * 2, nodePos, node.buffer)
                removeFromNode(hashCode, nextNode, value, shift + 1)
            }
        } else {
            // Past 30 bits, the node is scanned linearly in steps of 2 until the element matches,
            // and that level becomes the current index.
            path[shift].also {
                it.reset(node.buffer.size, 0, node.buffer)
                while (it.buffer[it.offset] != value) it.offset += 2
            }
            index = shift
        }
    }
}
