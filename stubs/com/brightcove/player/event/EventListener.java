package com.brightcove.player.event;

/**
 * Stand-in for the Brightcove player SDK's event listener.
 */
public interface EventListener {
    void processEvent(Event event);
}
