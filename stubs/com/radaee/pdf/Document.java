package com.radaee.pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.radaee.util.PDFMemStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Radaee PDF SDK (not served): a document opened from memory, its pages drawn by
 * Android's PdfRenderer.
 */
public class Document {
    private byte[] data;
    private File file;
    private PdfRenderer renderer;

    /**
     * 0 when the stream holds a PDF (it starts with "%PDF-"), -3 (damaged) otherwise. The password is
     * not used.
     */
    public int OpenStream(PDFMemStream stream, String password) {
        byte[] bytes = stream.getData();
        if (bytes == null || bytes.length < 5
                || !new String(bytes, 0, 5, StandardCharsets.US_ASCII).equals("%PDF-")) {
            return -3;
        }
        data = bytes;
        return 0;
    }

    public boolean IsOpened() {
        return data != null;
    }

    /**
     * The page's width in points, or 0 when the renderer cannot read it.
     */
    public float GetPageWidth(int index) {
        return pageSize(index, true);
    }

    public float GetPageHeight(int index) {
        return pageSize(index, false);
    }

    private float pageSize(int index, boolean width) {
        try {
            PdfRenderer.Page page = renderer().openPage(index);
            try {
                return width ? page.getWidth() : page.getHeight();
            } finally {
                page.close();
            }
        } catch (Exception e) {
            return 0f;
        }
    }

    public Page GetPage(int index) {
        return new Page(this, index);
    }

    public void Close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (file != null) {
            file.delete();
            file = null;
        }
        data = null;
    }

    /**
     * PdfRenderer reads a file, so the document's bytes are written to a temporary one on first use.
     */
    PdfRenderer renderer() throws IOException {
        if (renderer == null) {
            file = File.createTempFile("radaee", ".pdf");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        }
        return renderer;
    }
}
