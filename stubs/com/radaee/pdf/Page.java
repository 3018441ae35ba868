package com.radaee.pdf;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;

/**
 * Stand-in for the Radaee PDF SDK (not served): one page of a Document.
 */
public class Page {
    private final Document document;
    private final int index;

    Page(Document document, int index) {
        this.document = document;
        this.index = index;
    }

    /**
     * Draws the page into the bitmap through the matrix; false when the page cannot be drawn.
     */
    public boolean RenderToBmp(Bitmap bitmap, Matrix matrix) {
        try {
            PdfRenderer.Page page = document.renderer().openPage(index);
            try {
                // PdfRenderer's page space has y growing downward from the top: y_up = height - y.
                android.graphics.Matrix transform = new android.graphics.Matrix();
                transform.setScale(matrix.scaleX, -matrix.scaleY);
                transform.postTranslate(matrix.x0, matrix.scaleY * page.getHeight() + matrix.y0);
                page.render(bitmap, null, transform, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            } finally {
                page.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * An annotation of a page; the stand-in reads none.
     */
    public static class Annotation {
    }
}
