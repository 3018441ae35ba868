package com.radaee.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.radaee.pdf.Document;
import com.radaee.pdf.Matrix;
import com.radaee.view.ILayoutView;
import com.radaee.view.PDFLayout;

/**
 * Stand-in for the Radaee PDF SDK (not served): a view showing the first page of a Document at a
 * zoom between 1 and 8 (1 is one pixel per point), drawn by Android's PdfRenderer.
 */
public class PDFLayoutView extends View {
    protected PDFLayout m_layout;
    protected Document m_doc;
    protected ILayoutView.PDFLayoutListener m_listener;

    public PDFLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void PDFOpen(Document doc, ILayoutView.PDFLayoutListener listener) {
        m_doc = doc;
        m_listener = listener;
        m_layout = new PDFLayout(doc.GetPageHeight(0), 8f);
        invalidate();
    }

    public boolean PDFIsOpen() {
        return m_doc != null;
    }

    /**
     * Closes the open document; the view shows nothing until another is opened.
     */
    public void PDFClose() {
        if (m_doc != null) {
            m_doc.Close();
        }
        m_doc = null;
        m_layout = null;
        invalidate();
    }

    public float PDFGetScale() {
        return m_layout == null ? 1f : m_layout.vGetScale();
    }

    public float PDFGetMinScale() {
        return 1f;
    }

    /**
     * The page point under view pixel (x, y), or null with no document open.
     */
    public PDFLayout.PDFPos PDFGetPos(int x, int y) {
        if (m_layout == null) {
            return null;
        }
        float scale = m_layout.vGetScale();
        PDFLayout.PDFPos pos = new PDFLayout.PDFPos();
        pos.x = (x + m_layout.vGetX()) / scale;
        pos.y = m_layout.vGetPageHeight() - (y + m_layout.vGetY()) / scale;
        return pos;
    }

    /**
     * Zooms to the given scale, keeping the page point pos under view pixel (x, y).
     */
    public void PDFSetZoom(int x, int y, PDFLayout.PDFPos pos, float zoom) {
        if (m_layout == null || pos == null) {
            return;
        }
        m_layout.vSetZoom(zoom, (int) (pos.x * zoom) - x, (int) ((m_layout.vGetPageHeight() - pos.y) * zoom) - y);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (m_doc == null || m_layout == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = m_layout.vGetScale();
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        m_doc.GetPage(0).RenderToBmp(bitmap, new Matrix(scale, -scale, -m_layout.vGetX(),
                m_layout.vGetPageHeight() * scale - m_layout.vGetY()));
        canvas.drawBitmap(bitmap, 0f, 0f, null);
    }
}
