package com.welredor.queryengine.state;

/**
 * Payload node holding a StateValue. WindowQuery reads its Windowed group through getValue.
 */
public interface LeafState extends StateNode2 {
    StateValue getValue();
}
