/*
 * The PdfRenderer is opened lazily on the first count or draw and kept until onDestroy; read
 * failures give zero pages or a null bitmap.
 */
package com.artifex.mupdf.viewer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the MuPDF viewer (not served): an open PDF file whose pages Android's PdfRenderer
 * draws. One or two pages are shown side by side.
 */
public class MuPDFCore {
    private final File file;
    private PdfRenderer renderer;
    private int displayPages = 1;

    public MuPDFCore(String path) {
        this.file = new File(path);
    }

    public void setDisplayPages(int displayPages) {
        this.displayPages = Math.max(1, displayPages);
    }

    public int getDisplayPages() {
        return displayPages;
    }

    private PdfRenderer renderer() throws IOException {
        if (renderer == null) {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        }
        return renderer;
    }

    public int countPages() {
        try {
            return renderer().getPageCount();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * The pages shown, side by side, drawn to fit the width; null when the file cannot be read.
     */
    public Bitmap drawPages(int width) {
        try {
            PdfRenderer pdf = renderer();
            int count = Math.min(displayPages, pdf.getPageCount());
            if (count == 0 || width <= 0) {
                return null;
            }
            int pageWidth = width / count;
            PdfRenderer.Page first = pdf.openPage(0);
            // Every page slot takes the first page's aspect: width 1000 with two 600×800 pages
            // gives 500-wide slots, 666 high.
            int height = Math.max(1, first.getHeight() * pageWidth / Math.max(1, first.getWidth()));
            first.close();
            Bitmap bitmap = Bitmap.createBitmap(pageWidth * count, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            for (int i = 0; i < count; i++) {
                PdfRenderer.Page page = pdf.openPage(i);
                android.graphics.Rect target = new android.graphics.Rect(i * pageWidth, 0, (i + 1) * pageWidth, height);
                page.render(bitmap, target, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public void onDestroy() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
    }
}
