package com.artifex.mupdf.viewer;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the MuPDF viewer (not served): one PDF page file shown in a ReaderView, with the
 * preview image that stands in until the page is drawn. The options of the real viewer (links,
 * article areas, zoom, spreads) are kept but not used.
 */
public class DocumentContainer {
    /** What the reader does with the taps, links and moves on a page. */
    public interface DocumentEventListener {
        void onLinkClicked(HitLinkInfo info);

        void onReadyToMoveToNextPage();

        void onReadyToMoveToPreviousPage();

        void onDocMotion();

        void onDoubleTapOnPage(int pageIndex, String link, boolean isZoomOut, float scale);

        void onScaleOnPage(int pageIndex, String link, boolean isZoomOut, float scale);

        void onSingleTapOnDocArea();
    }

    private final MuPDFCore core;
    private final ReaderView docView;
    private final String sourceUrl;
    private final String fileName;
    private DocumentEventListener listener;
    private View previewView;

    public DocumentContainer(Context context, String sourceUrl, String fileName, int dpi, String path, int screenMode,
                             boolean spread, boolean links, boolean articles, boolean landscape, boolean zoom, List<?> pageArticles) {
        this.sourceUrl = sourceUrl;
        this.fileName = fileName;
        this.core = new MuPDFCore(path);
        this.docView = new ReaderView(context, this);
        docView.showWithScreenMode(screenMode);
    }

    public DocumentContainer(Context context, String sourceUrl, String fileName, int dpi, String path, int screenMode,
                             boolean twoPages, boolean links, boolean keepScreenOn, boolean spread, int scrollDepth, List<?> labels) {
        this(context, sourceUrl, fileName, dpi, path, screenMode, spread, links, false, false, false, labels);
    }

    public MuPDFCore getCore() {
        return core;
    }

    public ReaderView getDocView() {
        return docView;
    }

    public void setDocumentEventListener(DocumentEventListener listener) {
        this.listener = listener;
    }

    public DocumentEventListener getDocumentEventListener() {
        return listener;
    }

    public void setPreviewView(View previewView) {
        this.previewView = previewView;
    }

    void onPagesDrawn() {
        if (previewView != null) {
            previewView.setVisibility(View.GONE);
        }
    }

    public void onDestroy() {
        core.onDestroy();
    }
}
