/*
 * Dispatches ViewPager page selections by kind to one of four target types: kind 1 a pages
 * fragment, 2 an article page fragment, 3 a gallery state, and any other kind an
 * EpaperDetailClickHandler. target is cast to the type its kind expects, so a mismatched pair
 * throws ClassCastException on the first selection. Scroll callbacks and the private hooks have
 * empty bodies. The private extensions at the end supply kind 1 with its issue and section tab.
 */
package com.valtalia.enews.activities.pageview.digital.span

import android.content.res.Configuration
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
import position.PagePosition
import sg.com.selsadex.appbt.views.gallery.GalleryState

class PageChangeListener : ViewPager.OnPageChangeListener {
  val kind: Int
  val target: Any

  /**
   * kind picks the branch in onPageSelected and must match the type of target.
   */
  constructor(target: Any, kind: Int) {
    this.kind = kind
    this.target = target
  }

  /**
   * This constructor uses kind 4, which reaches the else branch.
   */
  constructor(target: EpaperDetailClickHandler) : this(target, 4)

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

  override fun onPageSelected(position: Int) {
    when (kind) {
      1 -> {
        Log.d("onPageSelected", position.toString())
        val pagesFragment2 = target as PagesFragment_
        var pageData: PageData2?
        if (!pagesFragment2.ignorePageSelection) {
          pageData = pagesFragment2.getIssue().currentArticle.page
          // Portrait or single-page mode maps position straight to a page, clamped to the last
          // one; for example, 10 pages and position 12 give page 9. Landscape asks ReaderUtils for
          // the first page at the position, and any other orientation keeps the current article's
          // page.
          val pageData2: PageData2? =
            if (pagesFragment2.singlePageMode || pagesFragment2.getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
            ) {
              if (position < pagesFragment2.getIssue().pages.size) {
                pagesFragment2.getIssue().pages.get(position)
              } else {
                pagesFragment2.getIssue().pages.get(pagesFragment2.getIssue().pages.size - 1)
              }
            } else if (pagesFragment2.getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
            ) {
              pagesFragment2.getIssue().pages.get(
                  ReaderUtils.firstPageOfPosition(
                      pagesFragment2.getIssue(), position
                  )
              )
            } else {
              pageData
            }
          pagesFragment2.onPageShown(pageData2!!, position)
          // The page shown becomes the issue's current page, which its bookmark and page events read.
          pagesFragment2.getIssue().setCurrentPage(pageData2)
          val tag: String = pagesFragment2.logTag
          val instance: CCIPageViewSectionManager = CCIPageViewSectionManager.instance
          var sectionPosition: Int =
            CCIPageViewSectionManager.getSectionPosition(
                pagesFragment2.getIssue(), pageData2.id
            )
          val sectionName: String =
            CCIPageViewSectionManager.getSectionName(
                pagesFragment2.getIssue(), pageData2.id
            )
          Log.d(
              tag,
              " Page id : " + pageData2.id + " Section pos : " + sectionPosition
          )
          // A page with no section (-1) falls back to the manager's current section; if that is
          // also -1, no section sync happens.
          if (sectionPosition == -1) {
            sectionPosition = instance.getCurrentSectionPosition()
          }
          if (sectionPosition != -1) {
              // isSectionSyncing stays true only while the section and tab are updated.
              pagesFragment2.isSectionSyncing = true
              // An article page whose section has articles opens the first of them. A non-article
              // page sets the section from the page index and calls selectSection with 0. An
              // article page without section articles only updates the tab.
              if (CCIPageManager.isArticlePage(pageData2)
                  && pagesFragment2.getIssue().sectionArticles != null
                  && pagesFragment2.getIssue().sectionArticles.getArticles(sectionName) != null
              ) {
                val article: Article = pagesFragment2.getIssue().sectionArticles.getArticles(sectionName)!!.get(0)
                CCIArticleManager.instance.openArticle(article.id)
              } else if (!(CCIPageManager.isArticlePage(pageData2))) {
                pagesFragment2.getIssue()
                instance.setCurrentSection(sectionPosition, pageData2.index)
                CCIArticleManager.instance.selectSection(sectionPosition, 0)
              }
              pagesFragment2.getSectionAdapter().selectSection(sectionPosition)
              pagesFragment2.isSectionSyncing = false
          }
        }
      }
      2 -> {
        val articlePageFragment = target as ArticlePageFragment
        // getOrNull skips the listener for a position past the end of the article list.
        articlePageFragment.issue.articles.getOrNull(position)?.let { articlePageFragment.articleListener.onArticleSelected(it) }
        val adapter: ArticlePagerAdapter = articlePageFragment.adapter
        when {
          // An in-range position logs an ArticleView event only when the current article has a web
          // view whose client has loaded and whose issue's current article sits at the client's
          // article position; an out-of-range position logs NOART.
          position < adapter.issue.articles.size -> {
            val currentPosition: Int = adapter.issue.currentArticle.position
            when {
              currentPosition != -1 && adapter.webViews.get(currentPosition) != null -> {
                  val client1: ArticlePageWebViewClient =
                      (adapter.webViews.get(adapter.issue.currentArticle.position) as ArticleWebView)
                          .client
                  if (client1.pageLoaded) {
                      val clientIssue: Issue2 = client1.issue
                      val finalArticle: Article? = clientIssue.currentArticle
                      if (finalArticle != null
                          && finalArticle.position == client1.articlePosition
                      ) {
                          val label =
                              "ArticleView " + (
                                  clientIssue.issueName.toString() + "/" + finalArticle.title
                              )
                          AnalyticsServiceManager.instance.trackEvent(label)
                      }
                  }
              }
            }
          }
          else -> AnalyticsServiceManager.instance.trackEvent("NOART")
        }
        // updateViews runs for every kind 2 selection, whether or not the position is in range.
        articlePageFragment.updateViews()
      }

      3 -> {
        val galleryState = target as GalleryState
        val detailsBinding = galleryState.binding!!
        val textView = detailsBinding.positionText
        // Positions are zero-based, so the label is one higher; position 0 shows 1.
        val newText = (position + 1).toString()
        (textView as TextView).setText(newText)
      }

      else -> (target as EpaperDetailClickHandler)
            .onPageSelected(position)
    }
  }

  override fun onPageScrollStateChanged(state: Int) {}

  private fun onScrollUpdated(positionOffset: Float, position: Int, positionOffsetPixels: Int) {}

  private fun onScrollStarted(positionOffset: Float, position: Int, positionOffsetPixels: Int) {}

  private fun onSwipeUpdated(positionOffset: Float, position: Int, positionOffsetPixels: Int) {}

  private fun onPageStarted(position: Int) {}

  private fun onArticleStarted(position: Int) {}

  private fun onSectionStarted(position: Int) {}

  private fun onSectionEnded(position: Int) {}

  private fun onArticleEnded(position: Int) {}

  private fun onScrollEnded(positionOffset: Float, position: Int, positionOffsetPixels: Int) {}

  private fun onSwipeEnded(positionOffset: Float, position: Int, positionOffsetPixels: Int) {}
}

// The name kind 1 gives the pages fragment's issue.
private fun PagesFragment_.getIssue(): Issue2 = issue
/**
 * Kind 1 calls selectSection on this tab after updating the section.
 */
private fun PagesFragment_.getSectionAdapter(): com.valtalia.enews.reader.SectionTabLayout = pageViewSectionTab
