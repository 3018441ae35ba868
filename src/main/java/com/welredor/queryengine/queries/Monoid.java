/*
 * Contract for folding values: identity gives the starting value, and combine merges two values
 * into one.
 */
package com.welredor.queryengine.queries;

public interface Monoid {
  Object identity();

  Object combine(Object left, Object right);
}
