/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.valtalia.enews.reader;

public interface ReaderMarker {
}
