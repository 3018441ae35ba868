/*
 * Accessibility delegate for a SlidingPaneLayout. The superclass fills a temporary copy of the
 * node, selected properties are copied onto the real node, and the child list is rebuilt from the
 * layout's visible children that its b(View) check does not reject. Events from rejected children
 * are suppressed, and both events and nodes report the SlidingPaneLayout class name.
 */
package androidx.slidingpanelayout.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class d_2 extends AccessibilityDelegateCompat {
    /**
     * Scratch rectangle reused on every node-info call to carry screen bounds, avoiding an
     * allocation each time.
     */
    public final Rect a = new Rect();
    public final SlidingPaneLayout b;

    public d_2(SlidingPaneLayout panelLayout) {
        super();
        this.b = panelLayout;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName("androidx.slidingpanelayout.widget.SlidingPaneLayout");
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The superclass fills the copy rather than info itself, so only the properties copied
        // below reach info; the copy is recycled once it has been read.
        AccessibilityNodeInfoCompat cloned = AccessibilityNodeInfoCompat.obtain(info);
        super.onInitializeAccessibilityNodeInfo(host, cloned);
        Rect tempRect = this.a;
        cloned.getBoundsInScreen(tempRect);
        info.setBoundsInScreen(tempRect);
        info.setVisibleToUser(cloned.isVisibleToUser());
        info.setPackageName(cloned.getPackageName());
        info.setClassName(cloned.getClassName());
        info.setContentDescription(cloned.getContentDescription());
        info.setEnabled(cloned.isEnabled());
        info.setClickable(cloned.isClickable());
        info.setFocusable(cloned.isFocusable());
        info.setFocused(cloned.isFocused());
        info.setAccessibilityFocused(cloned.isAccessibilityFocused());
        info.setSelected(cloned.isSelected());
        info.setLongClickable(cloned.isLongClickable());
        info.addAction(cloned.getActions());
        info.setMovementGranularities(cloned.getMovementGranularities());
        // Recycled before info is finished, so cloned must not be touched after this point.
        cloned.recycle();
        info.setClassName("androidx.slidingpanelayout.widget.SlidingPaneLayout");
        // Source and parent are set directly on info because the superclass only filled the copy.
        info.setSource(host);
        ViewParent parent = ViewCompat.getParentForAccessibility(host);
        if (parent instanceof View) {
            info.setParent((View) parent);
        }
        SlidingPaneLayout panelLayout = this.b;
        for (int i = 0, count = panelLayout.getChildCount(); i < count; i++) {
            View child = panelLayout.getChildAt(i);
            // Visibility 0 is View.VISIBLE; children rejected by b(View) or not visible are left
            // out, and each kept child is set to importance 1 (yes) before being added.
            if (!panelLayout.b(child) && child.getVisibility() == 0) {
                ViewCompat.setImportantForAccessibility(child, 1);
                info.addChild(child);
            }
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        // Returning false drops events from children rejected by b(View); all other events get the
        // default handling.
        return !b.b(child) ? super.onRequestSendAccessibilityEvent(host, child, event) : false;
    }
}
