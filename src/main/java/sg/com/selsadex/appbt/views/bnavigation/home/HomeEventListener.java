package sg.com.selsadex.appbt.views.bnavigation.home;

import events.UiEvent;

public interface HomeEventListener {
    /**
     * Single callback taking the event that the screen posted.
     */
    void onEvent(UiEvent event);
}
