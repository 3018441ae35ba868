/*
 * Group state that StateUtils dispatches over Unbounded, Windowed, UniqueLimit and CountLimit
 * kinds.
 */
package com.welredor.queryengine.state;

public interface StateValue {
    boolean isEmpty();

    StateValue compact();

    StateValue trim();
}
