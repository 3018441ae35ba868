package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Brightcove player SDK's event emitter: listeners registered for a type receive
 * each event of that type that is emitted.
 */
public class EventEmitter {
    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    public int on(String type, EventListener listener) {
        List<EventListener> forType = listeners.get(type);
        if (forType == null) {
            forType = new ArrayList<>();
            listeners.put(type, forType);
        }
        forType.add(listener);
        return forType.size();
    }

    public void emit(String type) {
        emit(type, new HashMap<String, Object>());
    }

    public void emit(String type, Map<String, Object> properties) {
        Event event = new Event(type);
        event.properties.putAll(properties);
        List<EventListener> forType = listeners.get(type);
        if (forType != null) {
            for (EventListener listener : new ArrayList<>(forType)) {
                listener.processEvent(event);
            }
        }
    }
}
