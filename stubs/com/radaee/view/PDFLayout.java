package com.radaee.view;

/**
 * Stand-in for the Radaee PDF SDK (not served): the layout of the first page in a view. A page
 * point (x, y with y growing upward) is at view pixel (x * scale - x0, (height - y) * scale - y0),
 * where x0 and y0 are the scroll offsets.
 */
public class PDFLayout {
    public static class PDFPos {
        public int pageno;
        public float x;
        public float y;
    }

    public class VPage {
        public int GetVX(float x) {
            return (int) (x * scale);
        }

        public int GetVY(float y) {
            return (int) ((pageHeight - y) * scale);
        }
    }

    private final float pageHeight;
    private final float maxScale;
    private float scale = 1f;
    private int x0;
    private int y0;
    private final VPage page = new VPage();

    public PDFLayout(float pageHeight, float maxScale) {
        this.pageHeight = pageHeight;
        this.maxScale = maxScale;
    }

    public VPage vGetPage(int index) {
        return page;
    }

    public int vGetHeight() {
        return (int) (pageHeight * scale);
    }

    public int vGetX() {
        return x0;
    }

    public int vGetY() {
        return y0;
    }

    public float vGetMaxScale() {
        return maxScale;
    }

    public float vGetScale() {
        return scale;
    }

    public float vGetPageHeight() {
        return pageHeight;
    }

    /**
     * Sets the scale and the scroll offsets.
     */
    public void vSetZoom(float scale, int x0, int y0) {
        this.scale = scale;
        this.x0 = x0;
        this.y0 = y0;
    }

    /**
     * Stops a running fling; the stand-in does not fling.
     */
    public void vFling(int holdX, int holdY, float dx, float dy, float vx, float vy) {
    }

    public void vZoomStart() {
    }

    public void vZoomConfirmed() {
    }
}
