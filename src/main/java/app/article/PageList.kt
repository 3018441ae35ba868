/*
 * Holds pages in insertion order, looked up by list position or by each page's pageIndex.
 */
package app.article

class PageList : Cloneable {
    @JvmField val pages = ArrayList<PageData2>()
    fun addPage(page: PageData2) {
        pages.add(page)
    }

    /**
     * A linear scan that returns the list position, or -1 when no page has that pageIndex.
     */
    fun indexOfPage(page_index: Int): Int {
        val count = pages.size
        for (i in 0 until count) {
            if (pages[i].pageIndex == page_index) return i
        }
        return -1
    }

    fun getPage(index: Int): PageData2 {
        return pages[index]
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
