/*
 * Key iterator with no behaviour of its own, passing the node and the ArrayIteratorBase array
 * straight to ArrayIterator.
 */
package app.collections;

import app.util.persistentmap.ArrayIteratorBase;
import app.util.persistentmap.ArrayIterator;

public final class MapKeysIterator extends ArrayIterator {

    public MapKeysIterator(MapNode mapNode, ArrayIteratorBase[] arrayIterators) {
        super(mapNode, arrayIterators);
    }
}
