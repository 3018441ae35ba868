/*
 * Mutable holder of one int count. Equality, hash and text form all come from that count alone.
 */
package app.counter;

import app.callback.CommonHelpers;

public final class DeltaCounter
{
    public int count;

    public final boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof DeltaCounter))
        {
            return false;
        }
        other = (DeltaCounter)other;
        // Identity does not matter here: two separate counters that both hold count 5 compare
        // equal.
        return count == ((DeltaCounter) (other)).count;
    }

    public final int hashCode()
    {
        return Integer.hashCode(count);
    }

    public final String toString()
    {
        return CommonHelpers.appendIntChar(new StringBuilder("DeltaCounter(count="), count, ')');
    }
}
