/*
 * Pages are drawn again on each size change and refresh. The image matrix scales by the fit factor
 * times a zoom of 1 or 2, or else makes a given area fill the view. A double tap toggles between
 * the two zooms.
 */
package com.artifex.mupdf.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the MuPDF viewer (not served): shows a PDF's pages fitted to the page (screen
 * mode 0) or to the width (mode 1), zooms into an area and reports taps to the container's
 * listener.
 */
public class ReaderView extends FrameLayout {
    private final DocumentContainer container;
    private final PageView pageView;
    private final GestureDetector gestures;
    private boolean fitToWidth;
    private float scale = 1f;

    public ReaderView(Context context, DocumentContainer container) {
        super(context);
        this.container = container;
        this.pageView = new PageView(context);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                DocumentContainer.DocumentEventListener listener = ReaderView.this.container.getDocumentEventListener();
                if (listener != null) {
                    listener.onSingleTapOnDocArea();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                boolean zoomOut = scale > 1f;
                scale = zoomOut ? 1f : 2f;
                applyMatrix(null);
                DocumentContainer.DocumentEventListener listener = ReaderView.this.container.getDocumentEventListener();
                if (listener != null) {
                    listener.onDoubleTapOnPage(0, null, zoomOut, scale);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refresh();
    }

    /** Draws the pages again, at the view's width. */
    public void refresh() {
        Bitmap bitmap = container.getCore().drawPages(getWidth());
        if (bitmap != null) {
            pageView.setImageBitmap(bitmap);
            container.onPagesDrawn();
        }
        applyMatrix(null);
    }

    private void applyMatrix(RectF area) {
        if (pageView.getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float w = pageView.getDrawable().getIntrinsicWidth();
        float h = pageView.getDrawable().getIntrinsicHeight();
        // For example, fitting the page of a 1080×1920 view to a 1080×1400 bitmap gives min(1,
        // 1.37) = 1, while fitting to width also gives 1.
        float base = fitToWidth ? getWidth() / w : Math.min(getWidth() / w, getHeight() / h);
        Matrix matrix = new Matrix();
        if (area != null) {
            // the area fills the view
            float zoom = Math.min(getWidth() / (area.width() * w), getHeight() / (area.height() * h));
            matrix.setScale(zoom, zoom);
            matrix.postTranslate(-area.left * w * zoom, -area.top * h * zoom);
        } else {
            matrix.setScale(base * scale, base * scale);
        }
        pageView.setImageMatrix(matrix);
    }

    public void showWithScreenMode(int mode) {
        fitToWidth = mode == 1;
        scale = 1f;
        applyMatrix(null);
    }

    public void toggleFitToWidth() {
        showWithScreenMode(fitToWidth ? 0 : 1);
    }

    public boolean isFitToWidth() {
        return fitToWidth;
    }

    /** Zooms so that an area of the page (0..1 coordinates) fills the view. */
    public void zoomToLinkRect(RectF area, HitLinkInfo link) {
        scale = 2f;
        applyMatrix(area != null ? area : link != null ? link.rect : null);
    }

    /** True while zoomed in, so that the view itself scrolls sideways. */
    public boolean hasHorizontalScrollableArea(boolean towardsStart) {
        return scale > 1f;
    }

    public PageView getDisplayedView() {
        return pageView;
    }
}
