package com.welredor.queryengine.state;

/**
 * Aggregate parameterised by n. MinAggregate's withN returns a replacement instead of mutating.
 */
public interface Aggregate {
    int getN();

    Aggregate withN(int n);
}
