/*
 * Monoid over Pair values that combines the halves separately. The first halves are merged through
 * firstCombiner's plan and the second halves through secondCombiner's plan. identity returns the
 * Pair given at construction, whatever the variant, and every variant of combine does the same
 * work.
 */
package com.welredor.queryengine.queries;

import kotlin.Pair;

public final class PairMonoid implements Monoid {
  public final int variant;
  public final QueryNode firstCombiner;
  public final QueryNode secondCombiner;
  public final Pair identity;

  public PairMonoid(Pair identity, QueryNode firstCombiner, QueryNode secondCombiner, int variant) {
    this.variant = variant;
    this.firstCombiner = firstCombiner;
    this.secondCombiner = secondCombiner;
    this.identity = identity;
  }

  @Override
  public final Object identity() {
    switch (variant) {
      case 0:
        return this.identity;
      case 1:
        return this.identity;
      default:
        return this.identity;
    }
  }

  @Override
  public final Object combine(Object obj, Object obj2) {
    switch (variant) {
      case 0:
        {
          Pair right = (Pair) obj2;
          Pair left = (Pair) obj;
          // Both arguments must be Pairs, or the cast fails. For example, when both combiners sum,
          // (1, 2) and (3, 4) combine to (4, 6).
          return new Pair<>(firstCombiner.toPlan().combine(left.getFirst(), right.getFirst()), secondCombiner.toPlan().combine(left.getSecond(), right.getSecond()));
        }
      case 1:
        {
          Pair right = (Pair) obj2;
          Pair left = (Pair) obj;
          return new Pair<>(firstCombiner.toPlan().combine(left.getFirst(), right.getFirst()), secondCombiner.toPlan().combine(left.getSecond(), right.getSecond()));
        }
      default:
        {
          Pair right = (Pair) obj2;
          Pair left = (Pair) obj;
          return new Pair<>(firstCombiner.toPlan().combine(left.getFirst(), right.getFirst()), secondCombiner.toPlan().combine(left.getSecond(), right.getSecond()));
        }
    }
  }
}
