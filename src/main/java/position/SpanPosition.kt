package position

/**
 * A place in the page pager: [horizontal] is the span (the pager's item) and [pageIndex] the page
 * within that span.
 */
data class SpanPosition(val horizontal: Int, val pageIndex: Int)
