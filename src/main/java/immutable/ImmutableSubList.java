/*
 * Read-only list over a contiguous range of a source list, reading elements through the stored
 * source and fromIndex rather than holding its own elements.
 */
package immutable;

import com.uber.rxdogtag.q;

import java.util.List;

public final class ImmutableSubList extends kotlin.collections.e_2 {
    public final androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.b_2 source;
    public final int fromIndex;
    public final int size;

    public ImmutableSubList(androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.b_2 source, int fromIndex, int toIndex) {
        this.source = source;
        this.fromIndex = fromIndex;
        // The range is handed to q.r together with the source's b() before size is set to toIndex
        // - fromIndex.
        q.r(fromIndex, toIndex, source.b());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int b() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against this view's size, then shifted by fromIndex; with fromIndex
        // 3, index 2 reads source element 5.
        q.p(index, this.size);
        return this.source.get(this.fromIndex + index);
    }

    @Override
    public final List subList(int from, int to) {
        q.r(from, to, this.size);
        int offset = this.fromIndex;
        // A nested view keeps the same source and adds the offset, so from 1 to 4 inside a view
        // starting at 3 becomes source range 4 to 7.
        return new ImmutableSubList(this.source, from + offset, offset + to);
    }
}
