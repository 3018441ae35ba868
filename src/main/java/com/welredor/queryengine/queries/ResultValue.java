package com.welredor.queryengine.queries;

/**
 * Every result must be readable both as a number and as a boolean.
 */
public interface ResultValue {
  Number toNumber();

  boolean asBoolean();
}
