/*
 * Touch listener whose integer mode picks its behaviour: mode 0 swallows every touch, and any
 * other mode turns each ACTION_UP into a click on the view.
 */
package app.pageview;

import android.view.MotionEvent;
import android.view.View;

public final class ClickOnUpListener implements View.OnTouchListener {

    public final int mode;

    public ClickOnUpListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0: {
                // mode 0 consumes every touch
                return true;
            }
            default: {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.performClick();
                }
                // Returning false lets the view's own touch handling run after the click.
                return false;
            }
        }
    }
}
