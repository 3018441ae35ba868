/*
 * Declares a closeable, flushable destination that takes bytes from a Buffer and exposes a
 * Timeout.
 */
package app.filesystem;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    Timeout timeout();

    void write(Buffer source, long byteCount);
}
