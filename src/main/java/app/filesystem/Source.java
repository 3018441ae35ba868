/*
 * Declares a closeable source that reads bytes into a Buffer and exposes a Timeout.
 */
package app.filesystem;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
