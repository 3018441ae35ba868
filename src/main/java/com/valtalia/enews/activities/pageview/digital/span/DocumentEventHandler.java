/*
 * Relays callbacks from the MuPDF document view of one page slot back to the spread adapter.
 * Motion and page-edge events set or clear that page's entry in the adapter's loadedPdfFlags. A
 * tap on the page can show the fullscreen toggle. Link clicks open an article, zoom to a table, or
 * start a VIEW intent for external links. Pinch and double-tap zooms become tracking events for an
 * article or for the page. All state is shared through the adapter and slot given at construction.
 */
package com.valtalia.enews.activities.pageview.digital.span;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import android.view.View;
import app.article.Article;

import com.artifex.mupdf.viewer.DocumentContainer;
import com.artifex.mupdf.viewer.HitLinkInfo;
import com.valtalia.enews.R;
import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.manager.CCIArticleManager;
import com.valtalia.enews.reader.FullScreenToggleButton;
import com.valtalia.enews.reader.ReaderActivity;
import com.valtalia.enews.reader.ReaderMarker;
import com.valtalia.enews.settings.CCISettingsManager;

public final class DocumentEventHandler implements DocumentContainer.DocumentEventListener {
    /**
     * Supplies the activity reference, per-page flag maps, the issue state and the tracking
     * methods used by every callback.
     */
    public final SpreadPagerAdapter adapter;
    /**
     * Read at each callback: its page number keys the flag map, and its documentView is needed for
     * link handling.
     */
    public final PageSlot slot;

    public DocumentEventHandler(SpreadPagerAdapter adapter, PageSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override // com.artifex.mupdf.viewer.DocumentContainer.DocumentEventListener
    public final void onDocMotion() {
        Log.d("ARA ", " Got it here!");
        // Motion sets the page's flag to true; both page-edge callbacks below set it back to
        // false.
        this.adapter.loadedPdfFlags.put(this.slot.page, true);
    }

    @Override // com.artifex.mupdf.viewer.DocumentContainer.DocumentEventListener
    public final void onReadyToMoveToPreviousPage() {
        Log.d("ARA ", " Got it here! onReadyToMoveToPreviousPage");
        this.adapter.loadedPdfFlags.put(this.slot.page, false);
    }

    @Override // com.artifex.mupdf.viewer.DocumentContainer.DocumentEventListener
    public final void onReadyToMoveToNextPage() {
        Log.d("ARA ", " Got it here! onReadyToMoveToNextPage");
        this.adapter.loadedPdfFlags.put(this.slot.page, false);
    }

    @Override // com.artifex.mupdf.viewer.DocumentContainer.DocumentEventListener
    public final void onSingleTapOnDocArea() {
        // Requires the adapter's activity to be a ReaderActivity; any other activity type makes
        // this cast throw ClassCastException.
        ReaderActivity readerActivity = (ReaderActivity) this.adapter.activityRef.get();
        FullScreenToggleButton fullScreenButton = (FullScreenToggleButton) readerActivity.findViewById(R.id.fullscreenToggle);
        // A tap only shows a hidden or gone button and never hides a visible one.
        if (fullScreenButton != null && fullScreenButton.getVisibility() != View.VISIBLE) {
            fullScreenButton.showTemporarily(readerActivity.getFullScreenEnabled());
        }
    }

    @Override // com.artifex.mupdf.viewer.DocumentContainer.DocumentEventListener
    public final void onLinkClicked(HitLinkInfo info) {
        final String link;
        Log.d("com.valtalia.enews.activities.pageview.digital.span.q", "Got link clicked reported from pdf : " + info);
        if (CCISettingsManager.INSTANCE.getSettings().pdfInteractionEnabled && (link = info.link.getURI().replace("file://", "")) != null) {
            // Clicks are ignored for a slot the adapter no longer holds in pageItems or whose
            // document view is not set.
            if (this.adapter.pageItems.contains(this.slot) && this.slot.documentView != null) {
                if (com.uber.rxdogtag.ReaderUtils.isArticleLink(link)) {
                    final String articleId = com.uber.rxdogtag.ReaderUtils.queryParameter(link, "articleId");
                    if (articleId != null) {
                        Article article = this.adapter.pageViewState.issue.findArticle(articleId);
                        if (article == null) {
                            // When the id is not a known article, it is treated as a jump target:
                            // its origin id is looked up and that article used instead; if neither
                            // resolves, the click is logged and dropped.
                            String oArticleId = this.adapter.pageViewState.issue.getJumpOriginId(articleId);
                            if (oArticleId != null) {
                                article = this.adapter.pageViewState.issue.findArticle(oArticleId);
                            }
                            if (article == null) {
                                Log.w("com.valtalia.enews.activities.pageview.digital.span.q", "onLinkClicked: article with id " + articleId + " Not found");
                                return;
                            }
                        }
                        // Table articles are not opened; the view zooms to the article's bounding
                        // box instead.
                        if (article.isTable()) {
                            this.slot.documentView.getDocView().zoomToLinkRect(article.getBoundingBox(), info);
                        } else if (this.adapter.pageViewState.issue.digital || this.adapter.pageViewState.issue.articleModel.getArticle(article.id) != null) {
                            this.adapter.pageViewState.issue.selectArticle(article.id);
                            CCIArticleManager.INSTANCE.onArticleSelected(article.id);
                            if (this.adapter.activityRef.get() instanceof ReaderMarker) {
                                ((ReaderActivity) ((ReaderMarker) this.adapter.activityRef.get())).openArticlePage();
                            }
                            this.adapter.trackDocumentEvent(CCIEventActionEnum.CCIEventActionEmbedKitPageArticleClick, this.adapter.pageViewState.issue, article, article.pageIndex);
                        }
                    }
                } else if (com.uber.rxdogtag.ReaderUtils.isExternalLink(Uri.parse(link))) {
                    Uri httplink = Uri.parse(link);
                    Intent linkIntent = new Intent("android.intent.action.VIEW", httplink);
                    ((Activity) this.adapter.activityRef.get()).startActivity(linkIntent);
                }
            }
        }
    }

    @Override // com.artifex.mupdf.viewer.DocumentContainer.DocumentEventListener
    public final void onScaleOnPage(int pageIndex, String ruidlist, boolean isZoomOut, float scale) {
        Log.d("com.valtalia.enews.activities.pageview.digital.span.q", "onScaleOnPage : " + pageIndex + " With link : " + ruidlist + " isZoomOut : " + isZoomOut + " scale : " + scale);
        // Unlike link clicks and double taps, pinch zoom is tracked even when PDF interaction is
        // disabled. An article link whose article exists gives an article event and returns early.
        if (ruidlist != null && !ruidlist.isEmpty() && com.uber.rxdogtag.ReaderUtils.isArticleLink(ruidlist)) {
            String articleId = com.uber.rxdogtag.ReaderUtils.queryParameter(ruidlist, "articleId");
            Article article = this.adapter.pageViewState.issue.articleModel.getArticle(articleId);
            if (article != null) {
                this.adapter.trackDocumentEvent(isZoomOut ? CCIEventActionEnum.CCIEventActionEmbedKitPageZoomPinchOut : CCIEventActionEnum.CCIEventActionEmbedKitPageZoomPinchIn, this.adapter.pageViewState.issue, article, scale);
                return;
            }
        }
        // Any other case, including an article link with no matching article, falls back to a page
        // event sized by the current article's page size.
        this.adapter.trackPageEvent(isZoomOut ? CCIEventActionEnum.CCIEventActionEmbedKitPageZoomPinchOut : CCIEventActionEnum.CCIEventActionEmbedKitPageZoomPinchIn, this.adapter.pageViewState.issue.currentArticle.pageSize, this.adapter.pageViewState.issue, scale);
    }

    @Override // com.artifex.mupdf.viewer.DocumentContainer.DocumentEventListener
    public final void onDoubleTapOnPage(int pageIndex, String ruidlist, boolean isZoomOut, float scale) {
        Log.d("com.valtalia.enews.activities.pageview.digital.span.q", "onDoubleTapOnPage : " + pageIndex + " With link : " + ruidlist + " isZoomOut : " + isZoomOut + " scale : " + scale);
        if (!CCISettingsManager.INSTANCE.getSettings().pdfInteractionEnabled) {
            return;
        }
        // An article link whose article is not in the model tracks nothing here, unlike pinch
        // zoom, which falls back to a page event.
        if (ruidlist != null && !ruidlist.isEmpty() && com.uber.rxdogtag.ReaderUtils.isArticleLink(ruidlist)) {
            String articleId = com.uber.rxdogtag.ReaderUtils.queryParameter(ruidlist, "articleId");
            Article article = this.adapter.pageViewState.issue.articleModel.getArticle(articleId);
            if (article != null) {
                this.adapter.trackDocumentEvent(isZoomOut ? CCIEventActionEnum.CCIEventActionEmbedKitPageZoomDoubleTapOut : CCIEventActionEnum.CCIEventActionEmbedKitPageZoomDoubleTapIn, this.adapter.pageViewState.issue, article, scale);
            }
        } else {
            this.adapter.trackPageEvent(isZoomOut ? CCIEventActionEnum.CCIEventActionEmbedKitPageZoomDoubleTapOut : CCIEventActionEnum.CCIEventActionEmbedKitPageZoomDoubleTapIn, this.adapter.pageViewState.issue.currentArticle.pageSize, this.adapter.pageViewState.issue, scale);
        }
    }
}
