/*
 * A read-only list view over the range from offset up to rawEnd of a source list. Reads and nested
 * slices are translated by offset, so no elements are copied.
 */
package epaper.data2

import kotlinx.collections.immutable.implementations.immutableList.a_2
import util.SectionComponents

class ImmutableListSlice(
    val source: a_2,
    val offset: Int,
    rawEnd: Int
) : AbstractList<Any?>(), ArgumentSpec {

    val sliceSize: Int

    /**
     * The range is checked against the value source.b() returns before the size is fixed.
     */
    init {
        SectionComponents.checkRangeIndexes(offset, rawEnd, source.b())
        sliceSize = rawEnd - offset
    }

    override fun get(index: Int): Any? {
        SectionComponents.checkElementIndex(index, sliceSize)
        val index: Int = offset + index
        return source.get(index)
    }

    override val size: Int
        get() {
            return sliceSize
        }

    /**
     * Nested slices point straight at source. For example, with offset 3, subList(1, 4) becomes a
     * slice of source from 4 to 7.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<Any?> {
        SectionComponents.checkRangeIndexes(fromIndex, toIndex, sliceSize)
        val index: Int = offset
        return ImmutableListSlice(source, fromIndex + index, toIndex + index)
    }
}
