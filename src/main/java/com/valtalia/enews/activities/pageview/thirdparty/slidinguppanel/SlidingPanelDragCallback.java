/*
 * Applies each drag position to a sliding-up panel layout. It marks the panel as DRAGGING,
 * recomputes the slide offset from the new top edge, applies the parallax shift and notifies the
 * slide listener. It then resizes the main view unless the panel overlays the content.
 */
package com.valtalia.enews.activities.pageview.thirdparty.slidinguppanel;

import panel.PanelLayoutParams;
import app.util3.AppUtils;

public final class SlidingPanelDragCallback extends AppUtils {
    public final SlidingUpPanelLayout panel;

    public SlidingPanelDragCallback(SlidingUpPanelLayout panel) {
        this.panel = panel;
    }

    public final void onPanelDragged(int newTop) {
        this.panel.slideState = SlidingUpPanelLayout.PanelState.DRAGGING;
        this.panel.slideOffset = this.panel.computeSlideOffset(newTop);
        if (this.panel.parallaxOffset > 0) {
            this.panel.mainView.setTranslationY((float) this.panel.getCurrentParalaxOffset());
        }
        if (this.panel.slideListener != null) {
            this.panel.slideListener.onPanelSlide(this.panel.slideableView, this.panel.slideOffset);
        }
        PanelLayoutParams lp = (PanelLayoutParams) this.panel.mainView.getLayoutParams();
        // Main view height when the panel is collapsed, e.g. height 1000, padding 0 and
        // panelHeight 100 give 900.
        int expandedHeight = this.panel.getHeight() - this.panel.getPaddingBottom() - this.panel.getPaddingTop() - this.panel.panelHeight;
        // At offset zero or less, the main view's height follows the panel edge: up to newTop when
        // sliding up, or the space left below the slideable view when sliding down.
        if (this.panel.slideOffset <= 0.0F && !this.panel.overlayContent) {
            lp.height = this.panel.slidingUp ? newTop - this.panel.getPaddingBottom() : (this.panel.getHeight() - this.panel.getPaddingBottom()) - this.panel.slideableView.getMeasuredHeight() - newTop;
            this.panel.mainView.requestLayout();
        } else if (lp.height != expandedHeight && !this.panel.overlayContent) {
            lp.height = expandedHeight;
            this.panel.mainView.requestLayout();
        }
        this.panel.invalidate();
    }
}
