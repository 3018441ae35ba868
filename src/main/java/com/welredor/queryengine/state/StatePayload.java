/*
 * Payload of a state node that can report emptiness and unwrap.
 */
package com.welredor.queryengine.state;

public interface StatePayload {
    boolean isEmpty();

    StatePayload unwrap();
}
