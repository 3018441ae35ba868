/*
 * Joins two lists under an aggregate, or two Maybes with a reduce function.
 */
package com.welredor.queryengine.state;

import java.util.List;

import kotlin.jvm.functions.Function2;

public interface StateCombiner {
    List combine(Aggregate monoid, List a, List b);

    Maybe merge(Maybe a, Maybe b, Function2 reduce);
}
