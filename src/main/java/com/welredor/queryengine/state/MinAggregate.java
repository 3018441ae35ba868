/*
 * Aggregate identified only by its count n, with value equality and hashing over n. withN returns
 * a new instance and leaves this one unchanged. StateUtils.aggregateCode gives this kind its own
 * character code.
 */
package com.welredor.queryengine.state;


public final class MinAggregate implements Aggregate {
    public final int n;

    public MinAggregate(int n) {
        this.n = n;
    }

    @Override
    public final int getN() {
        return this.n;
    }

    @Override
    public final Aggregate withN(int n) {
        return new MinAggregate(n);
    }

    @Override
    public final String toString() {
        return "Min(n=" + this.n + ')';
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.n);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MinAggregate) {
                MinAggregate other = (MinAggregate) o;
                if (this.n == other.n) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
