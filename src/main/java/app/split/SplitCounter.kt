package app.split

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The grids' span size lookups (the issue overview's and the article's recommendations): each
 * subclass gives the span of a position from its adapter's view type.
 */
abstract class SplitCounter(val kind: Int) : GridLayoutManager.SpanSizeLookup()
