/*
 * Handles a page selection in a span fragment. It clears the fragment's page controls and moves
 * its span tracker to the selected position. For an issue with interstitials it also reports the
 * position to the page view state. It then sets the controls from the tracker's result and shows
 * the content. All state it reads or changes lives on the target, which is cast to IssueIdSource
 * on each call.
 */
package com.valtalia.enews.activities.pageview.digital.span

import app.adapter.PayloadHolder
import android.util.Log
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.article.Article
import app.article.Issue2
import app.article.PageData2
import app.util5.ArticlePageFragment
import app.util5.ArticlePagerAdapter
import app.util5.ArticleWebView
import app.util5.ArticlePageWebViewClient
import app.epaper.listeners.EpaperDetailClickHandler
import com.valtalia.enews.activities.pageview.digital.PhysicalIssue.Axis
import com.valtalia.enews.manager.AnalyticsServiceManager
import com.valtalia.enews.manager.CCIArticleManager
import com.valtalia.enews.manager.CCIPageManager
import com.valtalia.enews.manager.CCIPageViewSectionManager
import com.valtalia.enews.reader.PagesFragment_
import com.valtalia.enews.settings.CCISettingsManager
import com.uber.rxdogtag.ReaderUtils
import position.PagePosition as SpanPosition
import sg.com.selsadex.appbt.views.gallery.GalleryState

// Kind 0 of PageChangeListener (a span fragment as IssueIdSource: its page controls, span tracker and page
// view state), moved out unchanged: nothing builds PageChangeListener(target, 0) (the page view activity uses
// app.pages.PageChangeListener) and no class of the tree is that IssueIdSource. Out of the build.
class PageChangeListenerLibraryRoles(val target: Any) {
  fun onPageSelected(position: Int) {
    when (0) {
      0 -> {
        val spanFragment2 = target as IssueIdSource
        // A released or inactive fragment keeps its controls and tracker untouched; nothing below
        // runs.
        if (spanFragment2.isReleased || !spanFragment2.isActive) {
            return
        }
        spanFragment2.getPageControls().reset()
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, so the last argument is true in
        // portrait or when the tracker is single-page, the same test passed to onPageChanged
        // below.
        val advance: PayloadHolder = spanFragment2.spanTracker.advance(
            spanFragment2.spanIndex,
            position,
            Axis.vertical,
            spanFragment2.getActivity()!!.getResources().getConfiguration().orientation == 1 || spanFragment2.spanTracker.singlePage
        )
        // Only an issue whose interstitial placement is not -1 gets this interstitial bookkeeping.
        if (spanFragment2.spanTracker.issue.getInterstitialsPlacement() != -1) {
          val interstitialPosition = spanFragment2.spanTracker.getInterstitialPosition(
              spanFragment2.spanIndex,
              position
          )
          val lastSpan = spanFragment2.spanTracker.lastSpan
          spanFragment2.pageViewState?.let { pageViewState ->
              pageViewState.onPageChanged(
                  lastSpan,
                  interstitialPosition,
                  true,
                  spanFragment2.getActivity()!!.resources
                      .configuration.orientation == 1
                      || spanFragment2.spanTracker.singlePage,
              )
          }
          // Visibility follows the showPageControls setting here, but a non-null last span
          // overrides it just below.
          spanFragment2.getPageControls()
              .setVisible(
                  CCISettingsManager.getSettings().showPageControls,
              )
          if (lastSpan != null) {
              // With a last span the controls move to the interstitial position's page and are
              // hidden, whatever the setting said.
              spanFragment2.getPageControls().setPage(interstitialPosition!!.pageIndex)
              spanFragment2.getPageControls().setVisible(false)
          }
        }
        // These steps run after any interstitial handling, so a non-null advance target sets the
        // page the controls finally show.
        if (advance.enabled) {
            spanFragment2.getPageControls().onInterstitial()
        }
        (advance.target as SpanPosition?)?.let {
            spanFragment2.getPageControls().setPage(it.pageIndex)
        }
        spanFragment2.showContent()
      }
    }
  }
}
