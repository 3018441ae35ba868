package com.welredor.queryengine.state;

/**
 * Payload of a StateNode. toJson accepts only Tuple, NumberGroup or StringGroup and throws
 * otherwise.
 */
public interface StateNode2 {
    boolean isEmpty();

    StateNode2 unwrap();
}
