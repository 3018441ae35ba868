/*
 * Something that reports whether it is enabled and can clear a marker.
 */
package com.valtalia.enews.reader;

public interface Toggleable {
    void clearMarker();

    boolean isEnabled();
}
