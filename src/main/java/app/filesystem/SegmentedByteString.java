/*
 * Presents an array of ByteString segments as a random-access list, with a parallel array of
 * offsets stored beside it.
 */
package app.filesystem;

import java.util.RandomAccess;

import okio.ByteString;

public final class SegmentedByteString extends kotlin.collections.e_2 implements RandomAccess {
    public final ByteString[] segments;
    public final int[] segmentOffsets;

    public SegmentedByteString(ByteString[] segments, int[] segmentOffsets) {
        this.segments = segments;
        this.segmentOffsets = segmentOffsets;
    }

    @Override
    public final int b() {
        // The size is the segment count, so three segments give 3 whatever their byte lengths.
        return segments.length;
    }

    @Override
    public final Object get(int index) {
        return segments[index];
    }

    @Override
    public final int indexOf(Object element) {
        // Anything that is not a ByteString, including null, yields -1 here, or false in contains,
        // without reaching the superclass search.
        return element instanceof ByteString ? super.indexOf((ByteString) element) : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        return element instanceof ByteString ? super.lastIndexOf((ByteString) element) : -1;
    }

    @Override
    public final boolean contains(Object element) {
        return element instanceof ByteString && super.contains((ByteString) element);
    }
}
