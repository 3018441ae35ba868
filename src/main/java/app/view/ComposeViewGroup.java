/*
 * A ViewGroup that reports no children, measures itself as 0 by 0, lays out nothing and ignores
 * layout requests. drawComposeChild passes a u_2 canvas through d_2.a before handing it to
 * ViewGroup.drawChild.
 */
package app.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.graphics.d_2;
import androidx.compose.ui.graphics.u_2;

public abstract class ComposeViewGroup extends ViewGroup
{
    public final void drawComposeChild(u_2 canvas, View view, long l)
    {
        super.drawChild(d_2.a(canvas), view, l);
    }

    public final void forceLayout()
    {
    }

    public int getChildCount()
    {
        return 0;
    }

    /**
     * Returning null stops invalidation from travelling further up past this group.
     */
    public final ViewParent invalidateChildInParent(int location[], Rect rect)
    {
        return null;
    }

    public final void onLayout(boolean flag, int i, int j, int k, int l)
    {
    }

    public final void onMeasure(int i, int j)
    {
        setMeasuredDimension(0, 0);
    }

    /**
     * requestLayout and forceLayout are left empty, so calls on this view schedule no layout pass.
     */
    public final void requestLayout()
    {
    }

    public ComposeViewGroup(Context context)
    {
        super(context);
    }
}
