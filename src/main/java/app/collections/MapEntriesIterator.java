/*
 * Iterator over map entries that adds nothing of its own, handing the map and its array iterators
 * to MapIteratorBase.
 */
package app.collections;

import app.util.persistentmap.ArrayIteratorBase;

public final class MapEntriesIterator extends MapIteratorBase {

    public MapEntriesIterator(kotlinx.collections.immutable.implementations.immutableMap.b_2 map, ArrayIteratorBase[] arrayIterators) {
        super(map, arrayIterators);
    }
}
