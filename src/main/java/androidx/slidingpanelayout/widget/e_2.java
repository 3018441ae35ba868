/*
 * Drag callback shared by two widgets: mode 0 drives a SlidingPaneLayout's pane view f, and any
 * other mode drives a SwipeLayout's content view, with target b cast to the matching type on each
 * call. The drag helper asks tryCaptureView which view to take, the clamp methods bound every
 * move, onViewPositionChanged updates offsets and notifies listeners, onViewReleased picks the
 * position to settle at, and onViewDragStateChanged reacts when dragging changes state. For the
 * pane, g is the slide fraction over range i; moves write it, and release and idle handling read
 * it.
 */
package androidx.slidingpanelayout.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import sg.com.selsadex.android.card.views.swipelayout.SwipeLayout;

public final class e_2 extends androidx.customview.widget.h_2 {
    /**
     * 0 for SlidingPaneLayout, anything else for SwipeLayout; b must be that type or the callbacks
     * throw ClassCastException.
     */
    public final int a;
    public final ViewGroup b;

    public e_2(ViewGroup target, int kind) {
        super();
        this.a = kind;
        this.b = target;
    }

    /** Whether the sliding pane may currently be dragged, given its state and lock mode. */
    public boolean a() {
        // Refused when j is set or lock mode is 3; otherwise mode 1 refuses when d() is true and
        // mode 2 refuses when d() is false. E.g. d() false with mode 1 returns true.
        SlidingPaneLayout panel = (SlidingPaneLayout) b;
        if (panel.j) {
            return false;
        }
        if (panel.getLockMode() == 3) {
            return false;
        }
        if (panel.d() && panel.getLockMode() == 1) {
            return false;
        }
        return panel.d() || panel.getLockMode() != 2;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int end) {
        switch (a) {
            case 0: {
                f_2 lp = (f_2) ((SlidingPaneLayout) b).f.getLayoutParams();
                // When c() is true the bounds are mirrored: rest is the right-aligned left edge
                // and the pane may move up to i leftward. E.g. width 500, paddingRight 10, margin
                // 0, f width 300, i 200 gives range -10..190. Otherwise rest is padding plus
                // margin and the pane may move up to i rightward, so padding 10, i 200 turns -5
                // into 10 and 300 into 210.
                if (((SlidingPaneLayout) b).c()) {
                    int width = ((SlidingPaneLayout) b).getWidth();
                    int paddingStart = width - (lp.rightMargin + ((SlidingPaneLayout) b).getPaddingRight() + ((SlidingPaneLayout) b).f.getWidth());
                    return Math.max(Math.min(left, paddingStart), paddingStart - ((SlidingPaneLayout) b).i);
                } else {
                    int paddingStart = lp.leftMargin + ((SlidingPaneLayout) b).getPaddingLeft();
                    return Math.min(Math.max(left, paddingStart), ((SlidingPaneLayout) b).i + paddingStart);
                }
            }
            default: {
                boolean swipeEnabled = ((SwipeLayout) b).swipeEnabled;
                // Stays 0 when swipe is disabled or the mode is not 1, 2 or 3, which holds the
                // content at left 0.
                int pos = 0;
                if (swipeEnabled) {
                    int mode = ((SwipeLayout) b).swipeMode;
                    if (mode == 1) {
                        pos = SwipeLayout.clampLeftForLeftSide((SwipeLayout) b, left);
                    } else if (mode == 2) {
                        pos = SwipeLayout.clampLeftForRightSide((SwipeLayout) b, left);
                    } else if (mode == 3) {
                        pos = SwipeLayout.clampLeftForBothSides((SwipeLayout) b, left, end);
                    }
                }
                return pos;
            }
        }
    }

    @Override
    public int clampViewPositionVertical(View view, int top, int end) {
        switch (this.a) {
            case 0:
                // Returning the current top keeps the pane from moving vertically.
                return view.getTop();
            default:
                return super.clampViewPositionVertical(view, top, end);
        }
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        switch (this.a) {
            case 0:
                // i is the full slide distance, the same value that bounds clamping and scales g.
                return ((SlidingPaneLayout) this.b).i;
            default:
                return ((SwipeLayout) this.b).dragRange;
        }
    }

    @Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        switch (this.a) {
            case 0: {
                // An edge touch reaches p.c with the pane view f only when a() allows dragging;
                // otherwise it is ignored.
                if (!a()) {
                    return;
                }
                ((SlidingPaneLayout) this.b).p.c(pointerId, ((SlidingPaneLayout) this.b).f);
                return;
            }
            default:
                super.onEdgeDragStarted(edgeFlags, pointerId);
                return;
        }
    }

    @Override
    public void onEdgeTouched(int edgeFlags, int pointerId) {
        switch (this.a) {
            case 0: {
                if (!a()) {
                    return;
                }
                ((SlidingPaneLayout) this.b).p.c(pointerId, ((SlidingPaneLayout) this.b).f);
                return;
            }
            default:
                super.onEdgeTouched(edgeFlags, pointerId);
                return;
        }
    }

    @Override
    public void onViewCaptured(View capturedChild, int activePointerId) {
        switch (this.a) {
            case 0: {
                int childCount = ((SlidingPaneLayout) this.b).getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = ((SlidingPaneLayout) this.b).getChildAt(i);
                    // Constants 4 and 0 are View.INVISIBLE and View.VISIBLE, so any invisible
                    // child is shown when a drag starts; GONE children are left as they are.
                    if (child.getVisibility() == 4) {
                        child.setVisibility(0);
                    }
                }
                return;
            }
            default:
                super.onViewCaptured(capturedChild, activePointerId);
                return;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        switch (this.a) {
            case 0: {
                // Acts only when p.a is 0, read from the helper rather than from state. A g of
                // exactly 1.0 calls g(f), fires onPanelClosed and clears q; any other fraction
                // fires onPanelOpened and sets q. Either path sends event 32,
                // TYPE_WINDOW_STATE_CHANGED.
                if (((SlidingPaneLayout) this.b).p.a == 0) {
                    if (((SlidingPaneLayout) this.b).g == 1.0f) {
                        ((SlidingPaneLayout) this.b).g(((SlidingPaneLayout) this.b).f);
                        View closedPanel = ((SlidingPaneLayout) this.b).f;
                        // The listener list is a CopyOnWriteArrayList, so the loop walks a
                        // snapshot and listeners may remove themselves without
                        // ConcurrentModificationException.
                        for (g_2 listener : (CopyOnWriteArrayList<g_2>) ((SlidingPaneLayout) this.b).n) {
                            listener.onPanelClosed(closedPanel);
                        }
                        ((SlidingPaneLayout) this.b).sendAccessibilityEvent(32);
                        ((SlidingPaneLayout) this.b).q = false;
                        return;
                    } else {
                        View openedPanel = ((SlidingPaneLayout) this.b).f;
                        for (g_2 listener : (CopyOnWriteArrayList<g_2>) ((SlidingPaneLayout) this.b).n) {
                            listener.onPanelOpened(openedPanel);
                        }
                        ((SlidingPaneLayout) this.b).sendAccessibilityEvent(32);
                        ((SlidingPaneLayout) this.b).q = true;
                        return;
                    }
                }
                return;
            }
            default: {
                // Only real transitions are handled; leaving state 1 or 2 for 0 calls onDragIdle
                // before dragState is replaced, so onDragIdle still sees the old state.
                if (state != ((SwipeLayout) this.b).dragState) {
                    if ((((SwipeLayout) this.b).dragState == 1 || ((SwipeLayout) this.b).dragState == 2) && state == 0) {
                        ((SwipeLayout) this.b).onDragIdle();
                    }
                    ((SwipeLayout) this.b).dragState = state;
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        switch (this.a) {
            case 0: {
                // With no pane view the fraction resets to 0 and no listener runs, but the layout
                // is still invalidated.
                if (((SlidingPaneLayout) this.b).f == null) {
                    ((SlidingPaneLayout) this.b).g = 0.0f;
                } else {
                    boolean isLayoutRtl = ((SlidingPaneLayout) this.b).c();
                    f_2 lp = (f_2) ((SlidingPaneLayout) this.b).f.getLayoutParams();
                    int childWidth = ((SlidingPaneLayout) this.b).f.getWidth();
                    // Mirroring turns the distance from the right edge into the same measure used
                    // otherwise, so g is 0 at rest and 1 at full range either way. E.g. padding
                    // 10, margin 0, i 200, left 110 gives g = 100 / 200 = 0.5.
                    if (isLayoutRtl) {
                        left = ((SlidingPaneLayout) this.b).getWidth() - left - childWidth;
                    }
                    ((SlidingPaneLayout) this.b).g = (float) (left - ((isLayoutRtl ? ((SlidingPaneLayout) this.b).getPaddingRight() + lp.rightMargin : ((SlidingPaneLayout) this.b).getPaddingLeft() + lp.leftMargin))) / ((SlidingPaneLayout) this.b).i;
                    // e(g) runs only when k is non-zero.
                    if (((SlidingPaneLayout) this.b).k != 0) {
                        ((SlidingPaneLayout) this.b).e(((SlidingPaneLayout) this.b).g);
                    }
                    Iterator it = ((SlidingPaneLayout) this.b).n.iterator();
                    while (it.hasNext()) {
                        g_2 panelSlideListener = (g_2) it.next();
                        View view = ((SlidingPaneLayout) this.b).f;
                        float f = ((SlidingPaneLayout) this.b).g;
                        // Each listener receives the pane view and the new fraction on every move.
                        panelSlideListener.onPanelSlide(view, f);
                    }
                }
                ((SlidingPaneLayout) this.b).invalidate();
                return;
            }
            default: {
                ((SwipeLayout) this.b).contentLeft = left;
                // Side views shift by the same dx as the content so they stay aligned; mode 3
                // shifts both.
                if (((SwipeLayout) this.b).sideViewsFollow) {
                    int mode = ((SwipeLayout) this.b).swipeMode;
                    if (mode == 1) {
                        ((SwipeLayout) this.b).leftView.offsetLeftAndRight(dx);
                    } else if (mode == 2) {
                        ((SwipeLayout) this.b).rightView.offsetLeftAndRight(dx);
                    } else if (mode == 3) {
                        ((SwipeLayout) this.b).rightView.offsetLeftAndRight(dx);
                        ((SwipeLayout) this.b).leftView.offsetLeftAndRight(dx);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        switch (this.a) {
            case 0: {
                f_2 lp = (f_2) releasedChild.getLayoutParams();
                int finalLeft;
                // The pane settles at rest or at rest plus i. Velocity toward the open side
                // (positive, or negative when c() is true) chooses rest plus i, and with zero
                // velocity g above 0.5 does the same. E.g. padding 10, i 200, xvel 0, g 0.6 gives
                // finalLeft 210, while any velocity the other way gives 10.
                if (((SlidingPaneLayout) this.b).c()) {
                    int startBound = ((SlidingPaneLayout) this.b).getPaddingRight() + lp.rightMargin;
                    if (xvel < 0.0f || (xvel == 0.0f && ((SlidingPaneLayout) this.b).g > 0.5f)) {
                        startBound += ((SlidingPaneLayout) this.b).i;
                    }
                    finalLeft = ((SlidingPaneLayout) this.b).getWidth() - startBound - ((SlidingPaneLayout) this.b).f.getWidth();
                } else {
                    finalLeft = ((SlidingPaneLayout) this.b).getPaddingLeft() + lp.leftMargin;
                    if (xvel > 0.0f || (xvel == 0.0f && ((SlidingPaneLayout) this.b).g > 0.5f)) {
                        finalLeft += ((SlidingPaneLayout) this.b).i;
                    }
                }
                ((SlidingPaneLayout) this.b).p.t(finalLeft, releasedChild.getTop());
                ((SlidingPaneLayout) this.b).invalidate();
                return;
            }
            default: {
                // For a mode other than 1, 2 or 3 the content settles at left 0.
                int finalPos = 0;
                int mode = ((SwipeLayout) this.b).swipeMode;
                if (mode == 1) {
                    finalPos = SwipeLayout.settleLeftForLeftSide((SwipeLayout) this.b, xvel);
                } else if (mode == 2) {
                    finalPos = SwipeLayout.settleLeftForRightSide((SwipeLayout) this.b, xvel);
                } else if (mode == 3) {
                    finalPos = SwipeLayout.settleLeftForBothSides((SwipeLayout) this.b, xvel);
                    // A result of -1 falls back to nearestSettleLeft.
                    if (finalPos == -1) {
                        finalPos = SwipeLayout.nearestSettleLeft((SwipeLayout) this.b);
                    }
                }
                // A new animation frame is requested only when dragHelper.t returns true.
                if (((SwipeLayout) this.b).dragHelper.t(finalPos, ((SwipeLayout) this.b).contentView.getTop())) {
                    ViewCompat.postInvalidateOnAnimation((SwipeLayout) this.b);
                }
                return;
            }
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        switch (this.a) {
            case 0: {
                if (!a()) {
                    return false;
                }
                // Beyond a() allowing the drag, the view's f_2 flag b must be set for capture.
                return ((f_2) view.getLayoutParams()).b;
            }
            default:
                // Only the view whose id equals the content view's id is captured.
                return view.getId() == ((SwipeLayout) this.b).contentView.getId();
        }
    }
}
