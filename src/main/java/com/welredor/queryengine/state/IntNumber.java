/*
 * Wraps a long as a NumberValue. plus and times stay integral only with another IntNumber and wrap
 * on long overflow. compareTo widens to double when the other side is a FloatNumber.
 */
package com.welredor.queryengine.state;

import kotlin.comparisons.ComparisonsKt;
import kotlin.NoWhenBranchMatchedException;

public final class IntNumber implements NumberValue {
    public final long number;

    public IntNumber(long number) {
        this.number = number;
    }

    @Override
    public final Number getNumber() {
        return number;
    }

    @Override
    public final String toString() {
        return "NInt(number=" + this.number + ")";
    }

    @Override
    public final int hashCode() {
        // Hashes through Long, so equal numbers always give equal hashes.
        return Long.valueOf(this.number).hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof IntNumber) {
                IntNumber other = (IntNumber) o;
                if (this.number == other.number) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final NumberValue plus(NumberValue other) {
        return StateUtils.plus(this, other);
    }

    @Override
    public final NumberValue times(NumberValue other) {
        return StateUtils.times(this, other);
    }

    @Override
    public final int compareTo(Object o) {
        NumberValue other = (NumberValue) o;
        if (other instanceof FloatNumber) {
            // The long is widened to double before comparing, which can round values beyond 2^53.
            return ComparisonsKt.compareValues((double) number, ((FloatNumber) other).number);
        }
        if (other instanceof IntNumber) {
            return ComparisonsKt.compareValues(number, ((IntNumber) other).number);
        }
        // Any NumberValue other than the two number kinds ends up here.
        throw new NoWhenBranchMatchedException();
    }
}
