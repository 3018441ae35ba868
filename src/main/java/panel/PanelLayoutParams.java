package panel;

import android.view.ViewGroup;

/** Layout params of the children of a SlidingUpPanelLayout. */
public class PanelLayoutParams extends ViewGroup.MarginLayoutParams {
    public PanelLayoutParams(int width, int height) {
        super(width, height);
    }

    public PanelLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
