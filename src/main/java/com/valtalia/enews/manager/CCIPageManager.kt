package com.valtalia.enews.manager

import app.article.PageData2

object CCIPageManager {
    /** True for a page that holds articles, false for one that only has its placeholder. */
    @JvmStatic
    fun isArticlePage(page: PageData2): Boolean =
        page.resourceNames.isNotEmpty() && !page.resourceNames[0].isPlaceholder
}
