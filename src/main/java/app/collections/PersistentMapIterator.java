/*
 * Walks a flat array of alternating keys and values two slots at a time, returning an entry, a key
 * or a value for each pair depending on iterationMode.
 */
package app.collections;

import app.util.persistentmap.ArrayIteratorBase;
import app.util.persistentmap.MapEntry;

public final class PersistentMapIterator extends ArrayIteratorBase {

    // 0: entries, 1: keys, otherwise values; the array holds key/value pairs
    public final int iterationMode;

    public PersistentMapIterator(int iterationMode) {
        super(1);
        this.iterationMode = iterationMode;
    }

    @Override
    public final Object next() {
        // Each branch advances index by 2 to the next key slot; from index 4, mode 0 returns an
        // entry of array[4] and array[5] and leaves index at 6.
        switch (iterationMode) {
            case 0:
                int i = index;
                index = i + 2;
                return new MapEntry(1, array[i], array[i + 1]);
            case 1:
                int x = index;
                index = x + 2;
                return array[x];
            default:
                int y = index;
                index = y + 2;
                // A value sits one slot after its key, hence y + 1.
                return array[y + 1];
        }
    }
}
