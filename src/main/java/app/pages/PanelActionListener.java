package app.pages;

import android.view.View;

/** The print issues' panel buttons: kind 0 shares the selected pages, kind 1 toggles the article's bookmark. */
public final class PanelActionListener implements View.OnClickListener {
    public final PagesActivity activity;
    public final int kind;

    public PanelActionListener(PagesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.shareContent();
        } else {
            activity.toggleBookmark();
        }
    }
}
