package sg.com.selsadex.appbt.views.bnavigation.home;

import app.util2.AppUtils;

public interface HomeEventListener {
    /**
     * Single callback taking the item that was selected.
     */
    void onSelected(AppUtils item);
}
