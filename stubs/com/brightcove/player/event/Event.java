package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Brightcove player SDK's event (the SDK is not served): a type and its
 * properties.
 */
public class Event {
    public static final String VOLUME = "volume";
    public static final String PLAYHEAD_POSITION = "playheadPosition";
    public static final String DURATION = "duration";

    public final Map<String, Object> properties = new HashMap<>();

    private final String type;

    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
