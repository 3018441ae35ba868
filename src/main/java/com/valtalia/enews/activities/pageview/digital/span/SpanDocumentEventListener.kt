/*
 * Reacts to gestures reported by the MuPDF document container for one page bundle. Article links
 * either zoom to a table's bounding box or select and track the article, and external links launch
 * a view intent. Motion callbacks toggle the fragment's isDocMoving flag, zoom gestures become
 * page or article analytics events, and a single tap reveals the exit-full-screen button. The link
 * and zoom handlers read the issue through fragment.pageSpanTracker with non-null assertions, so
 * the tracker must be set before the container dispatches those events.
 */
package com.valtalia.enews.activities.pageview.digital.span

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import com.artifex.mupdf.viewer.DocumentContainer
import com.artifex.mupdf.viewer.HitLinkInfo
import com.valtalia.enews.R
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.manager.CCIArticleManager
import com.valtalia.enews.reader.FullScreenToggleButton
import com.valtalia.enews.reader.ReaderActivity
import com.valtalia.enews.reader.ReaderMarker
import com.valtalia.enews.settings.CCISettingsManager
import com.uber.rxdogtag.ReaderUtils
import app.article.Article

class SpanDocumentEventListener(val fragment: SpanFragment, val viewHolder: PageBundle) : DocumentContainer.DocumentEventListener {
    override fun onLinkClicked(linkInfo: HitLinkInfo) {

        // While the tracker setting is off, every link click is ignored, external links included,
        // not only its tracking.
        if (!CCISettingsManager.getSettings().isTrackerOn) {
            return
        }
        val link: String = linkInfo.link.uri.replace("file://", "")

        // Without a document container the tap is dropped, although only the table branch below
        // uses the container.
        if (viewHolder.documentContainer == null) {
            return
        }

        if (ReaderUtils.isArticleLink(link)) {
            // When ReaderUtils.queryParameter yields null for "articleId", the click is dropped.
            val articleId: String = ReaderUtils.queryParameter(link, "articleId") ?: return
            // Throws if pageSpanTracker is null; a null result from findArticle is handled by the
            // jump-origin fallback below.
            var article: Article? = fragment.pageSpanTracker!!.issue.findArticle(articleId)

            // No article carries this id, so fall back to the article the jump originates from.
            if (article == null) {
                fragment.pageSpanTracker!!.issue.getJumpOriginId(articleId)?.let {
                    article = fragment.pageSpanTracker!!.issue.findArticle(it)
                }

                // In case above search does not work we just return
                if (article == null) {
                    return
                } else {
                    // In case we were able to locate the origin overwrite footer with link to jump
                    article.footer = articleId
                }
            }

            // Table articles are zoomed to rather than selected, and no click event is tracked for
            // them; comparing with true makes a null isTable count as not a table.
            if (article.isTable == true) {
                viewHolder.documentContainer?.docView?.zoomToLinkRect(article.boundingBox, linkInfo)
            } else {
                // For a non-digital issue the article must also exist in articleModel, otherwise
                // the click does nothing.
                if (!fragment.pageSpanTracker!!.issue.isDigital && fragment.pageSpanTracker!!.issue.articleModel.findById(article.id) == null) {
                    return
                }
                // Selection, read-log broadcast, overlay closing and tracking run in this order.
                // Overlays close only when the host is a ReaderMarker, which is then cast to
                // ReaderActivity. The event value is the page index as a float, so index 3 becomes
                // 3.0f.
                fragment.pageSpanTracker!!.issue.selectArticle(article.id)
                CCIArticleManager.broadcastReadLogs(article.id)
                (fragment.activity as? ReaderMarker)?.let {
                    (it as ReaderActivity).closeOverlays()
                }
                fragment.trackArticleEvent(CCIEventActionEnum.CCIEventActionEmbedKitPageArticleClick, fragment.pageSpanTracker!!.issue, article, article.pageIndex.toFloat())
            }
        } else if (ReaderUtils.isExternalLink(Uri.parse(link))) {
            // A link that is neither an article link nor external is ignored.
            fragment.activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }

    override fun onReadyToMoveToNextPage() {
        // isDocMoving is set by onDocMotion and cleared here and in onReadyToMoveToPreviousPage,
        // so it stays true from a motion until the next page-ready callback.
        fragment.isDocMoving = false
    }

    override fun onReadyToMoveToPreviousPage() {
        fragment.isDocMoving = false
    }

    override fun onDocMotion() {
        Log.d("ARA ", " Got it here!")
        fragment.isDocMoving = true
    }

    /**
     * Tracks nothing while the tracker setting is off. An article link whose articleId matches
     * nothing in articleModel also produces no event, because the let block is skipped.
     */
    override fun onDoubleTapOnPage(pageSize: Int, link: String?, isZoomOut: Boolean, scale: Float) {
        Log.d("SpanFragment", "onDoubleTapOnPage : $pageSize With link : $link isZoomOut : $isZoomOut scale : $scale")

        if (CCISettingsManager.getSettings().isTrackerOn) {
            // A null or empty link, or one ReaderUtils.isArticleLink rejects, is tracked as a page
            // event on the current article's page.
            if (link.isNullOrEmpty() || !ReaderUtils.isArticleLink(link)) {
                fragment.trackPageEvent(
                        if (isZoomOut) CCIEventActionEnum.CCIEventActionEmbedKitPageZoomDoubleTapOut
                        else CCIEventActionEnum.CCIEventActionEmbedKitPageZoomDoubleTapIn,
                        fragment.pageSpanTracker!!.issue.currentArticle.page,
                        fragment.pageSpanTracker!!.issue, scale)
            } else {

                fragment.pageSpanTracker!!.issue.articleModel.findById(ReaderUtils.queryParameter(link, "articleId"))?.let {
                    fragment.trackArticleEvent(
                            if (isZoomOut) CCIEventActionEnum.CCIEventActionEmbedKitPageZoomDoubleTapOut
                            else CCIEventActionEnum.CCIEventActionEmbedKitPageZoomDoubleTapIn, fragment.pageSpanTracker!!.issue, it, scale)

                }
            }
        }
    }

    /**
     * Pinch gestures are tracked regardless of the tracker setting. A null or non-article link, or
     * an articleId not in articleModel, falls back to a page event on the current article's page,
     * so each call makes exactly one tracking call.
     */
    override fun onScaleOnPage(mPageNumber: Int, link: String?, isZoomOut: Boolean, scale: Float) {
        Log.d("SpanFragment", "onScaleOnPage : $mPageNumber With link : $link isZoomOut : $isZoomOut scale : $scale")

        if (link.isNullOrEmpty() || !ReaderUtils.isArticleLink(link)) {
            fragment.trackPageEvent(if (isZoomOut) CCIEventActionEnum.CCIEventActionEmbedKitPageZoomPinchOut
            else CCIEventActionEnum.CCIEventActionEmbedKitPageZoomPinchIn,
                    fragment.pageSpanTracker!!.issue.currentArticle.page,
                    fragment.pageSpanTracker!!.issue, scale)

        } else {

            val article = fragment.pageSpanTracker!!.issue.articleModel.findById(ReaderUtils.queryParameter(link, "articleId"))
            if (article != null) {
                fragment.trackArticleEvent(if (isZoomOut) CCIEventActionEnum.CCIEventActionEmbedKitPageZoomPinchOut
                else CCIEventActionEnum.CCIEventActionEmbedKitPageZoomPinchIn,
                        fragment.pageSpanTracker!!.issue, article, scale)
            } else {
                fragment.trackPageEvent(if (isZoomOut) CCIEventActionEnum.CCIEventActionEmbedKitPageZoomPinchOut
                else CCIEventActionEnum.CCIEventActionEmbedKitPageZoomPinchIn,
                        fragment.pageSpanTracker!!.issue.currentArticle.page,
                        fragment.pageSpanTracker!!.issue, scale)
            }
        }
    }

    /**
     * Shows the exit button temporarily only when the host is a ReaderMarker (cast to
     * ReaderActivity), the view exists and is not already visible, passing the activity's
     * fullScreenEnabled value.
     */
    override fun onSingleTapOnDocArea() {
        (fragment.activity as? ReaderMarker)?.let {
            val readerActivity = it as ReaderActivity
            val view = readerActivity.findViewById<View>(R.id.exitFullScreen)
            if (view != null && view.visibility != View.VISIBLE) {
                (view as FullScreenToggleButton).showTemporarily(readerActivity.fullScreenEnabled)
            }
        }
    }
}
