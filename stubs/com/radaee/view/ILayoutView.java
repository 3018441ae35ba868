package com.radaee.view;

import android.graphics.Canvas;

import com.radaee.pdf.Page;

/**
 * Stand-in for the Radaee PDF SDK (not served): the callbacks of a PDF layout view.
 */
public interface ILayoutView {
    interface IVPage {
    }

    interface PDFLayoutListener {
        void OnPDFPageChanged(int page);

        boolean OnPDFDoubleTapped(int page, float x, float y);

        void OnPDFLongPressed(int page, float x, float y);

        void OnPDFBlankTapped(int page);

        void OnPDFPageModified(int page);

        void OnPDFPageDisplayed(Canvas canvas, IVPage vpage);

        void OnPDFPageRendered(IVPage vpage);

        void OnPDFOpenURI(String uri);

        void OnPDFOpenMovie(String movie);

        void OnPDFOpenSound(int[] type, String path);

        void OnPDFOpenJS(String js);

        void OnPDFOpenAttachment(String path);

        void OnPDFAnnotTapped(int page, Page.Annotation annot);

        void OnPDFZoomEnd();

        void OnPDFSelectEnd(String selectedText);

        void OnPDFSearchFinished(boolean found);

        void OnPDFOpenRendition(String key);

        void OnPDFOpen3D(String key);

        void OnPDFZoomStart();
    }
}
