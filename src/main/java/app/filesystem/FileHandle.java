/*
 * Wraps a RandomAccessFile with a lock-guarded closed flag and a count of the sources opened from
 * it. openSource and size refuse to run after close, and close marks the handle closed but closes
 * the file only when that count is zero at that moment.
 */
package app.filesystem;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandle implements Closeable {
    /**
     * Guards closed and openStreams, while the file I/O itself runs under the handle's monitor.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public boolean closed;
    public final RandomAccessFile file;
    public int openStreams;

    public FileHandle(RandomAccessFile file) {
        this.file = file;
    }

    public final FileHandleSource openSource(long position) {
        ReentrantLock l = this.lock;
        l.lock();
        try {
            if (closed) {
                throw new IllegalStateException("closed");
            }
            // Counting while the lock is still held means a racing close either makes this call
            // fail or sees the stream and leaves the file open.
            openStreams++;
        } finally {
            l.unlock();
        }
        return new FileHandleSource(this, position);
    }

    @Override
    public final void close() {
        ReentrantLock l = this.lock;
        l.lock();
        try {
            // A second close finds closed already set and returns without touching the file.
            if (!closed) {
                closed = true;
                if (openStreams != 0)
                    return;
            } else
                return;
        } finally {
            l.unlock();
        }
        synchronized (FileHandle.this) {
            try {
                file.close();
            } catch (IOException e) {
                throw rethrow(e);
            }
        }
    }

    public final long size() throws IOException {
        ReentrantLock l = this.lock;
        l.lock();
        try {
            if (closed)
                throw new IllegalStateException("closed");
        } finally {
            l.unlock();
        }
        synchronized (FileHandle.this) {
            return file.length();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
