/*
 * Holds a strictly positive pixel count as a value object; zero or negative input throws
 * IllegalArgumentException. Equality and hash code use the number alone, and toString prints it,
 * so new Pixels(12) equals any other Pixels(12) and prints "12".
 */
package app.dimension;

import app.analytics2.AnalyticsUtils;

public final class Pixels extends AnalyticsUtils {
    public final int value;

    public Pixels(int pixels) {
        this.value = pixels;
        if (pixels <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Pixels) && this.value == ((Pixels) obj).value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
