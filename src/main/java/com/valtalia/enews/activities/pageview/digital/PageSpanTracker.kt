/*
 * Maps the pages a reader moves through onto spans (shown spreads) of an issue, allowing for
 * interstitial spans and page slots placed around one span. currentIndex marks that span.
 * hasLeftInterstitial and hasRightInterstitial count extra spans beside it as 0 or 1, and
 * spanMarkers hold page slots inside it. getPageOffsetInSpan turns a shown span index back into an
 * index of issue.spreads, and getSpan, findPosition and takePage build on that mapping. advance
 * drives the cycle: interstitialCounter counts page turns down, interstitialState moves to
 * UNVIEWED_INTERSTITIALS when the counter reaches 0, and a later advance removes the inserted
 * spans and resets the state.
 */
package com.valtalia.enews.activities.pageview.digital

import app.adapter.PayloadHolder
import app.article.Issue2
import app.article.PageData2
import app.article.PageList
import com.valtalia.enews.activities.pageview.digital.PhysicalIssue.Axis
import com.valtalia.enews.activities.pageview.digital.PhysicalIssue.InterstitialsState
import com.valtalia.enews.external.ExternalLibServiceHandler
import position.PagePosition
import service.ExternalService

class PageSpanTracker(@JvmField val issue: Issue2, @JvmField var singlePage: Boolean) {
  /**
   * Shown span index that the inserted spans and markers sit around; advance moves it down one
   * when it drops a left span.
   */
  var currentIndex: Int = 0
  var interstitialState: InterstitialsState = InterstitialsState.NO_INTERSTITIALS
  /**
   * Page slots inside the current span; Int.MAX_VALUE means unset, so real page indices compare
   * below it and are not shifted.
   */
  val spanMarkers: IntArray = intArrayOf(Int.MAX_VALUE, Int.MAX_VALUE)
  /**
   * getSpan returns this same list for both the left and the right inserted span.
   */
  val previousInterstitial: PageList = PageList()
  /**
   * getSpan returns this list for the current span while an interstitial state is active; advance
   * refills it with the real spread's pages.
   */
  val currentInterstitial: PageList = PageList()
  /**
   * Used as a 0 or 1 count, added to span totals and subtracted when mapping span indices back to
   * spreads.
   */
  var hasLeftInterstitial: Int = 0
  var hasRightInterstitial: Int = 0
  /**
   * Holds the last page index that takePage recorded for each spread, indexed by spread offset.
   */
  val pageOffsets: ArrayList<Int> = ArrayList()
  var lastSpan: PageData2? = null
  /**
   * Counts page turns left before the next interstitial; it is -1 when the issue has interstitial
   * digits but no interstitial.
   */
  var interstitialCounter: Int = 0

  init {
    if (ExternalLibServiceHandler.getService(ExternalService::class.java) != null) {
        throw ClassCastException()
    }
    // With interstitial digits the counter starts at the frequency, or at -1 without an
    // interstitial; otherwise it stays 0.
    if (issue.hasInterstitialDigits()) {
        if (issue.hasInterstitial()) {
            issue.getInterstitialsFrequency()
            interstitialCounter = issue.getInterstitialsFrequency()
        } else {
            interstitialCounter = -1
        }
    }
    // Adds one zero per spread, so takePage can write by spread offset without growing the list.
    for (i in 0 until issue.spreads.size) pageOffsets.add(0)
  }

  /**
   * An interstitial page yields one position at page 0 for each inserted left or right span and
   * one for each set marker on the current span, so up to four or none. Any other page gets the
   * single result of findPosition, which throws if no span holds it.
   */
  fun getPagePositions(pageIndex: Int, isLogging: Boolean): ArrayList<PagePosition> {
    val positions = ArrayList<PagePosition>()
    if (issue.isInterstitialPage(pageIndex)) {
      if (this.hasLeftInterstitial == 1) {
        positions.add(PagePosition(this.currentIndex - 1, 0))
      }
      if (this.hasRightInterstitial == 1) {
        positions.add(PagePosition(this.currentIndex + 1, 0))
      }
      if (this.spanMarkers[0] != Int.MAX_VALUE) {
        positions.add(PagePosition(this.currentIndex, this.spanMarkers[0]))
      }
      if (this.spanMarkers[1] != Int.MAX_VALUE) {
        positions.add(PagePosition(this.currentIndex, this.spanMarkers[1]))
      }
    } else {
      positions.add(this.findPosition(pageIndex))
    }
    return positions
  }

  /**
   * For an interstitial page on the current span, -1 means no marker is set and -2 means at least
   * one is; any other case gives the page's index within the span.
   */
  fun findSpanOffset(spanIndex: Int, pageIndex: Int): Int {
    return when {
      spanIndex == this.currentIndex && this.issue.isInterstitialPage(pageIndex) -> when {
          this.spanMarkers[0] == Int.MAX_VALUE && this.spanMarkers[1] == Int.MAX_VALUE -> -1
          else -> -2
      }
        else -> this.getSpan(spanIndex).indexOfPage(pageIndex)
    }
  }

  /**
   * Gives a position only in VIEWED_INTERSTITIAL state; every other state returns null.
   */
  fun getInterstitialPosition(spanIndex: Int, pageIndex: Int): PagePosition? {
    var newSpanIndex: Int
    var newPageIndex: Int
    return when {
      this.interstitialState == InterstitialsState.VIEWED_INTERSTITIAL -> {
          // The span index is kept when currentIndex is 0 or the span is the left inserted one,
          // the right inserted span shifts down one, and any other span gives -1.
          newSpanIndex = when {
              this.currentIndex == 0 || spanIndex == this.currentIndex - 1 && this.hasLeftInterstitial == 1 -> spanIndex
              spanIndex == this.currentIndex + 1 && this.hasRightInterstitial == 1 -> spanIndex - 1
          else -> -1
      }
          if (this.spanMarkers[0] == Int.MAX_VALUE && this.spanMarkers[1] == Int.MAX_VALUE) {
              newPageIndex = 0
          } else {
              newPageIndex = pageIndex
              // With both markers set, a page on the second marker steps back one; for example,
              // markers [1,2] and page 2 give page 1.
              if (this.spanMarkers[0] != Int.MAX_VALUE && this.spanMarkers[1] != Int.MAX_VALUE && this.spanMarkers[1] == pageIndex) {
                  newPageIndex = pageIndex - 1
              }
              // With any marker set, this replaces the choice above with the smaller of spanIndex
              // and currentIndex; for example, currentIndex 4 and spanIndex 5 give 4.
              newSpanIndex = if (spanIndex < this.currentIndex) spanIndex else this.currentIndex
          }
          PagePosition(newSpanIndex, newPageIndex)
      }
        else -> null
    }
  }

  /**
   * Callers pass span indices here. Spans before currentIndex map unchanged, the current span
   * drops the left span, and later spans drop both. For example, with currentIndex 3 and both
   * flags at 1, span 2 gives 2, span 3 gives 2 and span 5 gives 3.
   */
  fun getPageOffsetInSpan(pageIndex: Int): Int {
    return pageIndex - if (pageIndex == this.currentIndex) this.hasLeftInterstitial else if (pageIndex <= this.currentIndex) 0 else this.hasLeftInterstitial + this.hasRightInterstitial
  }

  /**
   * Scans shown spans in order, spreads plus inserted ones, and returns the first whose
   * indexOfPage is not -1; a page present in two spans is found in the lower one.
   */
  fun findPosition(pageIndex: Int): PagePosition {
    val max: IntRange = 0.until(this.issue.spreads.size + this.hasLeftInterstitial + this.hasRightInterstitial)
    for (i: Int in max) {
      val page: Int = getSpan(i).indexOfPage(pageIndex)
      if (page != -1) {
        return PagePosition(i, page)
      }
    }
    throw kotlin.IllegalArgumentException("Page with spanIndex $pageIndex did not appear in any span")
  }

  /**
   * Inserted spans are served only when the issue has interstitial digits and an interstitial and
   * the state is not NO_INTERSTITIALS; otherwise every index goes through getPageOffsetInSpan to
   * issue.spreads.
   */
  fun getSpan(spanIndex: Int): PageList {
    return when {
      this.issue.hasInterstitialDigits()
          && this.issue.hasInterstitial()
          && this.interstitialState != InterstitialsState.NO_INTERSTITIALS -> when {
          spanIndex == this.currentIndex - 1 && this.hasLeftInterstitial == 1 || spanIndex == this.currentIndex + 1 && this.hasRightInterstitial == 1 -> previousInterstitial
          spanIndex == this.currentIndex -> currentInterstitial
          else -> this.issue.spreads[this.getPageOffsetInSpan(spanIndex)]
      }
        else -> this.issue.spreads[this.getPageOffsetInSpan(spanIndex)]
    }
  }

  /**
   * The inserted span flags are always added. Pairing applies only when not all spreads are
   * visible and isSingleTaskGraph is false; for example, six ordinary spreads are counted as 0,
   * 1+2, 3+4 and 5, giving 4.
   */
  fun getPageCount(isSingleTaskGraph: Boolean): Int =
      if (issue.allSpreadsVisible) {
          issue.spreads.size + hasLeftInterstitial + hasRightInterstitial
      } else {
          if (isSingleTaskGraph) {
              issue.spreads.size + hasLeftInterstitial + hasRightInterstitial
          } else {
              var count = 0
              var spread = 0
              while (spread < issue.spreads.size) {
                  val pageList = issue.spreads
                  val page = pageList[spread].getPage(0)
                  val isFirst = spread == 0
                  val isLast = spread == pageList.size - 1
                  // an inner spread of ordinary pages is counted together with the next one
                  if (!isFirst && !isLast && !page.isSingle && !page.isDoubleSpread && !issue.isInterstitialPage(page.index)) {
                      spread++
                  }
                  count++
                  spread++
              }
              count + hasLeftInterstitial + hasRightInterstitial
          }
      }

  /**
   * Clears lastSpan and sets the issue's current page before working out the position. On the
   * current span under an interstitial state, the page index drops by one for each marker at or
   * below it: with markers [1,3], page 0 gives 0, page 2 gives 1 and page 4 gives 2. The resulting
   * page index is stored in pageOffsets under the spread offset.
   */
  fun takePage(spanIndex: Int, pageIndex: Int): PagePosition {
    val span: PageList = this.getSpan(spanIndex)
    val page: PageData2 = span.getPage(pageIndex)

    this.lastSpan = null
    this.issue.setCurrentPage(page)
    val spanOffset: Int = this.getPageOffsetInSpan(spanIndex)
    val position: PagePosition = when {
        this.interstitialState != InterstitialsState.NO_INTERSTITIALS -> when {
            spanIndex != this.currentIndex
                || pageIndex < this.spanMarkers[0] -> when {
              spanIndex != this.currentIndex
                  || pageIndex < this.spanMarkers[1] -> PagePosition(spanOffset, pageIndex)
              else -> PagePosition(spanOffset, pageIndex - 1)
            }
          pageIndex < this.spanMarkers[1] -> PagePosition(spanOffset, pageIndex - 1)
          else -> PagePosition(spanOffset, pageIndex - 2)
        }
        else -> PagePosition(spanOffset, pageIndex)
    }
    this.pageOffsets[spanOffset] = position.pageIndex
    return position
  }

  /**
   * Each call decrements interstitialCounter. With no interstitial state, a count of exactly 0
   * while the issue has an interstitial with frequency not -1 switches to UNVIEWED_INTERSTITIALS
   * and resets the counter; otherwise enabled is false. Under any interstitial state the call
   * removes the inserted spans instead.
   */
  fun advance(spanIndex: Int, pageIndex: Int, axis: Axis, isLogging: Boolean): PayloadHolder {
    val take: PagePosition? = this.takePage(spanIndex, pageIndex)

    var showingInterstitial = true
    val UNSET_PAGE_INDEX = -1
    val positionHolder: PayloadHolder =
        if (take != null) {
            interstitialCounter--
            if (interstitialState == InterstitialsState.NO_INTERSTITIALS) {
                if (issue.hasInterstitial() && issue.getInterstitialsFrequency() != -1 && interstitialCounter == 0) {
                    if (this.issue.hasInterstitialDigits()) {
                        issue.hasInterstitial()
                    }
                    interstitialState = InterstitialsState.UNVIEWED_INTERSTITIALS
                    interstitialCounter = if (issue.hasInterstitial()) issue.getInterstitialsFrequency() else UNSET_PAGE_INDEX
                } else {
                    showingInterstitial = false
                }
            } else {
                if (hasLeftInterstitial == 1) {
                    hasLeftInterstitial = 0
                    // Dropping the left span moves the current span one place down.
                    currentIndex--
                }
                hasRightInterstitial = 0
                currentInterstitial.pages.clear()
                // Both flags are already 0 here, so currentIndex maps straight to its spread and
                // currentInterstitial is refilled with that spread's pages.
                val activePageList = issue.spreads[this.getPageOffsetInSpan(currentIndex)]
                currentInterstitial.pages.addAll(activePageList.pages)
                // Unsetting both markers stops takePage and getPagePositions from using the old
                // slots.
                spanMarkers[0] = Int.MAX_VALUE
                spanMarkers[1] = Int.MAX_VALUE

                // the shown interstitial goes to the back of the queue
                val interstitial: PageData2 = this.issue.interstitials.removeAt(0)
                issue.interstitials.add(interstitial)

                interstitialState = InterstitialsState.NO_INTERSTITIALS
            }
            PayloadHolder(3).apply {
              this.target = take
              this.enabled = showingInterstitial
            }
        } else {
            if (axis == Axis.vertical) {
                if (hasLeftInterstitial == 1) {
                    hasLeftInterstitial = 0
                    currentIndex--
                }
                hasRightInterstitial = 0
            } else {
                showingInterstitial = false
            }
            interstitialCounter = if (issue.hasInterstitial()) issue.getInterstitialsFrequency() else UNSET_PAGE_INDEX
            interstitialState = InterstitialsState.VIEWED_INTERSTITIAL
            PayloadHolder(3).apply {
              this.target = take
              this.enabled = showingInterstitial
            }
        }
    return positionHolder
  }


  // The name the pages screen gives singlePage.
  var twoPageMode: Boolean
    get() = singlePage
    set(value) { singlePage = value }
}
