package com.welredor.queryengine.queries;

/**
 * Every result must be readable both as a number and as a boolean.
 */
public interface ResultValue {
  Number toNumber();

  boolean asBoolean();

  /**
   * A Number becomes a NumberResult and a Boolean a BooleanResult; anything else throws.
   */
  static ResultValue toQueryResult(Object merged) {
    if (merged instanceof Number) {
      return new NumberResult((Number) merged);
    }
    if (merged instanceof Boolean) {
      return new BooleanResult((Boolean) merged);
    }

    throw new IllegalArgumentException("Cannot coerce to QueryResultType: " + merged);
  }
}
