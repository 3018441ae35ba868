package app.time;

import com.bumptech.glide.c_2;

import kotlin.time.DurationUnit;

public final class TimeProvider {
    /**
     * Based on wall-clock time, so results can jump when the device clock changes.
     */
    public final long now() {
        long currentTimeMillis = System.currentTimeMillis();
        DurationUnit unit = DurationUnit.MILLISECONDS;
        return c_2.X(currentTimeMillis, unit);
    }
}
