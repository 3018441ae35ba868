/*
 * Gives each thread its own lazily built object, chosen by the kind fixed at construction. The
 * choices are a Random, a ThreadState, a value built from the thread's Choreographer and Looper, a
 * UTC timestamp formatter, a PathMeasure, a Path, or a four-float array.
 */
package app.random;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.compose.ui.platform.P_2;
import androidx.core.os.HandlerCompat;

import app.ui.helpers.ThreadState;

import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.TimeZone;

public final class ThreadLocalHolder extends ThreadLocal {
    public final int kind;

    public ThreadLocalHolder(int i) {
        super();
        this.kind = i;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new Random();
            case 1:
                return new ThreadState();
            case 2:
                Object companion = P_2.k;
                Choreographer choreographer = Choreographer.getInstance();
                Looper myLooper = Looper.myLooper();
                // Kind 2 needs a Looper on the calling thread. A thread without one gets
                // IllegalStateException on its first get().
                if (myLooper != null) {
                    P_2 dispatcher = new P_2(choreographer, HandlerCompat.createAsync(myLooper));
                    return dispatcher.plus(dispatcher.j);
                }
                throw new IllegalStateException("no Looper on this thread");
            case 3:
                // SimpleDateFormat is not thread-safe, so each thread gets its own. The Z in the
                // pattern is a literal, so the zone is pinned to UTC to keep it accurate.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return simpleDateFormat;
            case 4:
                return new PathMeasure();
            case 5:
                return new Path();
            case 6:
                return new Path();
            default:
                return new float[4];
        }
    }
}
