/*
 * Orders Comparable values by their natural order: ascending when order is ASCENDING_ORDER, and
 * descending for any other value by swapping the operands. reversed returns the shared instance of
 * the opposite order.
 */
package app.util.ordering

internal class NaturalOrderComparator(
    private val order: Int
) : Comparator<Comparable<Any?>> {
    
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return when (order) {
            // Ascending compare(1, 2) is negative; descending calls 2.compareTo(1), which is
            // positive.
            ASCENDING_ORDER -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return when (this.order) {
            ASCENDING_ORDER -> DESCENDING
            else -> ASCENDING
        }
    }

    companion object {

        const val ASCENDING_ORDER = 0

        const val DESCENDING_ORDER = 1

        private val ASCENDING = NaturalOrderComparator(
            ASCENDING_ORDER
        )

        private val DESCENDING = NaturalOrderComparator(
            DESCENDING_ORDER
        )

    }
    
}
