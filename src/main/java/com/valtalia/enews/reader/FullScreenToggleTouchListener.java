/*
 * Passes each touch to the toggle button's static handler and returns false, leaving the event
 * unconsumed.
 */
package com.valtalia.enews.reader;

import android.view.MotionEvent;
import android.view.View;

public final class FullScreenToggleTouchListener implements View.OnTouchListener {
    public final FullScreenToggleButton toggleButton;

    public FullScreenToggleTouchListener(FullScreenToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        FullScreenToggleButton.handleTouch(this.toggleButton, event);
        return false;
    }
}
