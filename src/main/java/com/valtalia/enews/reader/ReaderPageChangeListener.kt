package com.valtalia.enews.reader

import androidx.viewpager.widget.ViewPager
import app.article3.NewArticlePageFragment
import com.valtalia.enews.activities.pageview.digital.span.PageChangeListener
import com.valtalia.enews.events.CCIEventActionEnum

/**
 * The page change listener of the reader's pagers: on the pages screen a selected page becomes the
 * issue's current page (PageChangeListener kind 1); on the article pager the selected article
 * becomes the issue's current article, the top bar follows it and the article view is tracked.
 */
class ReaderPageChangeListener(val target: Any) : ViewPager.SimpleOnPageChangeListener() {
    private val pages = if (target is PagesFragment_) PageChangeListener(target, 1) else null

    override fun onPageSelected(position: Int) {
        if (pages != null) {
            pages.onPageSelected(position)
            return
        }
        val fragment = target as NewArticlePageFragment
        val issue = fragment.articles ?: return
        val article = issue.articleModel.items.getOrNull(position) ?: return
        issue.setCurrentArticle(article)
        fragment.updateTopBar()
        fragment.trackEvent(CCIEventActionEnum.CCIEventActionEmbedKitArticleView, 0f)
    }
}
