/*
 * Lays out a main view and a panel that slides up over it, and moves the panel between collapsed,
 * anchored, expanded and hidden positions. Each position is a slide offset: topFor turns it into a
 * panel top and computeSlideOffset turns a top back into an offset. onLayout places the panel at
 * the top for the stored offset. Touches go to a ViewDragHelper, whose callback keeps drags
 * between the expanded and collapsed tops and picks a resting state on release; computeScroll then
 * animates the settle.
 */
package com.valtalia.enews.activities.pageview.thirdparty.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import panel.PanelLayoutParams;

/**
 * A layout of two children: the main content and, below it, a panel that slides up from the
 * bottom. Collapsed, the panel shows its top {@link #panelHeight} pixels; anchored, the share of
 * its height that {@link #anchorPoint} gives; expanded, all of it. The panel is dragged with
 * androidx's ViewDragHelper; {@link SlidingPanelDragCallback} follows each drag step.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    /** Told of each step while the panel slides. */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);
    }

    public PanelState slideState = PanelState.COLLAPSED;
    /** 0 collapsed, 1 expanded. */
    public float slideOffset;
    public int parallaxOffset;
    public int panelHeight;
    public boolean overlayContent;
    public boolean slidingUp = true;
    public View mainView;
    public View slideableView;
    public PanelSlideListener slideListener;
    public float anchorPoint = 0.5f;
    public boolean dragViewTouchEvents;
    private final ViewDragHelper dragHelper;
    /**
     * The state chosen on release, applied to slideState once the drag helper goes idle.
     */
    private PanelState settlingState = PanelState.COLLAPSED;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 68 density-independent pixels converted to pixels for this display.
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
        final SlidingPanelDragCallback dragCallback = new SlidingPanelDragCallback(this);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the panel can be dragged; the main view is never captured.
                return child == slideableView;
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                dragCallback.onPanelDragged(top);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Any upward fling expands. Otherwise, with anchorPoint 0.5, an offset above 0.75
                // expands, above 0.25 anchors, and anything else collapses.
                PanelState target = yvel < 0 || slideOffset > (1 + anchorPoint) / 2 ? PanelState.EXPANDED
                        : slideOffset > anchorPoint / 2 ? PanelState.ANCHORED : PanelState.COLLAPSED;
                settlingState = target;
                // invalidate starts the computeScroll loop that animates the settle.
                dragHelper.settleCapturedViewAt(releasedChild.getLeft(), topFor(offsetFor(target)));
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // Only a DRAGGING state is replaced, so a state set in the meantime is kept.
                if (state == ViewDragHelper.STATE_IDLE && slideState == PanelState.DRAGGING) {
                    slideState = settlingState;
                }
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // topFor(1f) is the smaller value, so a drag stops at fully expanded at the top
                // and fully collapsed at the bottom, never at hidden.
                return Math.max(topFor(1f), Math.min(top, topFor(0f)));
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return slideRange();
            }
        });
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.slideListener = listener;
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        this.dragViewTouchEvents = enabled;
    }

    public PanelState getPanelState() {
        return slideState;
    }

    public void setPanelState(PanelState state) {
        // DRAGGING is only a transient state, so it cannot be set as a target; null is ignored.
        if (state == null || state == PanelState.DRAGGING) {
            return;
        }
        slideState = state;
        slideOffset = offsetFor(state);
        if (slideListener != null && slideableView != null) {
            slideListener.onPanelSlide(slideableView, slideOffset);
        }
        // The panel jumps to its new top in the next onLayout, with no animation.
        requestLayout();
    }

    private float offsetFor(PanelState state) {
        switch (state) {
            case EXPANDED:
                return 1f;
            case ANCHORED:
                return anchorPoint;
            case HIDDEN:
                // This offset sits panelHeight below collapsed, which moves the peeking strip off
                // screen. The divisor is at least 1, so a zero range does not divide by zero.
                return -(float) panelHeight / Math.max(1, slideRange());
            default:
                return 0f;
        }
    }

    private int slideRange() {
        // This is zero before measuring, when there is no panel, or when the panel is no taller
        // than its peek.
        return slideableView == null ? 0 : Math.max(0, slideableView.getMeasuredHeight() - panelHeight);
    }

    private int topFor(float offset) {
        int collapsedTop = getMeasuredHeight() - getPaddingBottom() - panelHeight;
        // For example, with height 1000, no padding, panelHeight 100 and a 600 px panel, the range
        // is 500 and the collapsed top is 900. Offset 0.5 gives 650 and offset 1 gives 400.
        return collapsedTop - (int) (offset * slideRange());
    }

    /** The slide offset of the panel whose top is at newTop. */
    public float computeSlideOffset(int newTop) {
        int range = slideRange();
        // This is the inverse of topFor: a top of 650 in that example gives (900 - 650) / 500 =
        // 0.5.
        return range == 0 ? 0f : (float) (topFor(0f) - newTop) / range;
    }

    public int getCurrentParalaxOffset() {
        // The result is zero or negative and is zero at or below collapsed. With parallaxOffset
        // 100 and offset 0.5 it is -50.
        return -(int) (parallaxOffset * Math.max(slideOffset, 0f));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first two children are used; a missing child stays null.
        mainView = getChildAt(0);
        slideableView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The spec sizes are used whatever their mode.
        setMeasuredDimension(width, height);
        int inner = height - getPaddingTop() - getPaddingBottom();
        if (mainView != null) {
            // Unless the panel overlays it, the main view stops where the collapsed panel begins.
            int mainHeight = overlayContent ? inner : inner - panelHeight;
            mainView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(0, mainHeight), MeasureSpec.EXACTLY));
        }
        if (slideableView != null) {
            // The panel may be at most the inner height, which sets its slide range.
            slideableView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(inner, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mainView != null) {
            mainView.layout(0, getPaddingTop(), mainView.getMeasuredWidth(), getPaddingTop() + mainView.getMeasuredHeight());
        }
        if (slideableView != null) {
            // Position comes from the stored offset, so setPanelState takes effect here.
            int top = topFor(slideOffset);
            slideableView.layout(0, top, slideableView.getMeasuredWidth(), top + slideableView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isEnabled() && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the drag helper.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            // This repeats each frame until the captured view reaches its settle target.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new PanelLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PanelLayoutParams(new MarginLayoutParams(getContext(), attrs));
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new PanelLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Other params fail this check and are rewrapped by generateLayoutParams(LayoutParams).
        return p instanceof PanelLayoutParams;
    }
}
