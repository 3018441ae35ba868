/*
 * Closeable helper that names a database, toggles write-ahead logging and returns writable or
 * readable handles.
 */
package app.database2;

import java.io.Closeable;

public interface SqliteOpenHelper extends Closeable {

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);

    ArgumentSpec getWritableDatabase();

    ArgumentSpec getReadableDatabase();
}
