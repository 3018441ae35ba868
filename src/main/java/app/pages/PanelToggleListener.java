package app.pages;

import android.view.View;

/** The panel button: opens the sliding panel fully, or back to its anchor. */
public final class PanelToggleListener implements View.OnClickListener {
    public final PagesActivity activity;

    public PanelToggleListener(PagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePanel();
    }
}
