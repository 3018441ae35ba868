package com.brightcove.player.event;

/**
 * Stand-in for the Brightcove player SDK's event names that the app emits.
 */
public final class EventType {
    public static final String ENTER_FULL_SCREEN = "enterFullScreen";
    public static final String SET_VOLUME = "setVolume";

    private EventType() {
    }
}
