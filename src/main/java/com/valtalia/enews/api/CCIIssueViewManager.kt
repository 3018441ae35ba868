package com.valtalia.enews.api

/** How an issue opens: on its pages or on its articles. */
object CCIIssueViewManager {
    enum class ViewMode { PAGE, ARTICLE }
}
