package com.welredor.queryengine.state;

import java.util.List;

import functions.Fn2;

/**
 * Merges two states' lists under an Aggregate, and two Maybes through reduce.
 */
public interface StateCombiner {
    List combine(Aggregate monoid, List a, List b);

    Object merge(Maybe a, Maybe b, Fn2 reduce);
}
