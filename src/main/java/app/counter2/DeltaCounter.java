/*
 * Mutable holder of one int with value equality: two instances are equal exactly when their counts
 * match, and hashCode and toString follow the count.
 */
package app.counter2;

import app.callback.CommonHelpers;

public final class DeltaCounter {

    public int count;

    @Override
    public final boolean equals(Object other) {

        if (this == other) {
            return true;
        }

        // Also returns false for null, since null is never an instance.
        if (!(other instanceof DeltaCounter)) {
            return false;
        }

        DeltaCounter counter = (DeltaCounter) other;

        return count == counter.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(count);
    }

    @Override
    public final String toString() {
        // For count 3 this gives DeltaCounter(count=3).
        return CommonHelpers.appendIntChar(new StringBuilder("DeltaCounter(count="), count, ')');
    }
}
