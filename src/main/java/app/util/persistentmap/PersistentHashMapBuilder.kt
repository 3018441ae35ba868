/*
 * Provides a mutable builder over a hash trie. put, remove and putAll replace root with the node
 * the trie call returns, passing the builder itself along. put and remove clear oldValue before
 * that call and return whatever it holds afterwards. build() turns the current root and size into
 * a PersistentHashMap snapshot.
 */
package app.util.persistentmap

import app.counter2.DeltaCounter
import counter.Ownership
import immutable.ImmutableMapBuilder

internal open class PersistentHashMapBuilder(internal var original: PersistentHashMap) : AbstractMutableMap<Any?, Any?>(), ImmutableMapBuilder<Any?, Any?> {
    internal var root: TrieNode = original.root
    internal var oldValue: Any? = null
    /**
     * Assigning the size increments modCount, which iterators compare against their own copy.
     */
    internal var currentSize: Int = original.size
        set(value) {
            field = value
            ++modCount
        }
    internal var ownership: Ownership = Ownership()
    internal var modCount: Int = 0

    override fun get(key: Any?): Any? = root.get(key?.hashCode() ?: 0, 0, key)

    override fun containsKey(key: Any?): Boolean = root.containsKey(key?.hashCode() ?: 0, 0, key)

    final override fun remove(key: Any?, value: Any?): Boolean {
        val sizeBefore = size
        root = root.removeValue(key?.hashCode() ?: 0, key, value, 0, this) ?: TrieNode.EMPTY
        // Returns true only if the trie call changed the size, that is, the pair was found and
        // removed.
        return sizeBefore != size
    }

    override fun remove(key: Any?): Any? {
        oldValue = null
        // A null result from the trie is stored as EMPTY.
        root = root.remove(key?.hashCode() ?: 0, key, 0, this) ?: TrieNode.EMPTY
        return oldValue
    }

    final override fun clear() {
        root = TrieNode.EMPTY
        currentSize = 0
    }

    final override fun put(key: Any?, value: Any?): Any? {
        oldValue = null
        root = root.put(key?.hashCode() ?: 0, key, value, 0, this)
        return oldValue
    }

    final override fun putAll(from: Map<out Any?, Any?>) {
        val tempNode = from as? PersistentHashMap ?: (from as? PersistentHashMapBuilder)?.build()
        if (tempNode != null) {
            val thisSize = size
            val operationCount = DeltaCounter()
            root = root.putAllFrom(tempNode.root, 0, operationCount, this)
            val sizeDelta = operationCount.count
            // Example: 3 entries here, 4 in the other map and a counter of 2 from putAllFrom give
            // a size of 5.
            val totalSize = thisSize + tempNode.size - sizeDelta
            // Skipping an unchanged size avoids a needless modCount bump.
            if (thisSize != totalSize) {
                currentSize = totalSize
            }
        } else {
            super.putAll(from)
        }
    }

    final override val size: Int
        get() = currentSize

    final override val keys: MutableSet<Any?>
        get() = PersistentMapSetView(1, this)

    final override val values: MutableCollection<Any?>
        get() = PersistentMapView(this)

    final override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = PersistentMapSetView(0, this)

    override fun build(): PersistentHashMap {
        // An unchanged root returns the previous snapshot; otherwise a fresh Ownership is taken
        // and the new snapshot becomes original.
        if (root !== original.root) {
            ownership = Ownership()
            original = PersistentHashMap(root, currentSize)
        }
        return original
    }
}
