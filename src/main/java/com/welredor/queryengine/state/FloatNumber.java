/*
 * Wraps a double as a NumberValue, with value equality, a matching hash, and ordering against both
 * number kinds.
 */
package com.welredor.queryengine.state;

import kotlin.comparisons.ComparisonsKt;
import kotlin.NoWhenBranchMatchedException;

/**
 * Double-valued number. A sum or product with any other NumberValue yields a FloatNumber, because
 * only two IntNumbers stay integral.
 */
public final class FloatNumber implements NumberValue {
    public final double number;

    public FloatNumber(double number) {
        this.number = number;
    }

    @Override
    public final Number getNumber() {
        return number;
    }

    @Override
    public final String toString() {
        return "NFloat(number=" + this.number + ")";
    }

    @Override
    public final int hashCode() {
        // Hashes through Double, which matches the Double.compare test in equals.
        return Double.valueOf(this.number).hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FloatNumber) {
                FloatNumber other = (FloatNumber) o;
                // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
                if (Double.compare(this.number, other.number) == 0) {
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
        // Only FloatNumber and IntNumber are accepted; any other NumberValue throws
        // NoWhenBranchMatchedException, and a non-NumberValue throws ClassCastException.
        NumberValue other = (NumberValue) o;
        if (other instanceof FloatNumber) {
            return ComparisonsKt.compareValues(number, ((FloatNumber) other).number);
        }
        if (other instanceof IntNumber) {
            // The long is widened to double, so a long beyond 2^53 is compared by its rounded
            // value.
            return ComparisonsKt.compareValues(number, (double) ((IntNumber) other).number);
        }
        throw new NoWhenBranchMatchedException();
    }
}
