/*
 * Wraps a boolean query outcome as a ResultValue, with equality based on the value and a numeric
 * view.
 */
package com.welredor.queryengine.queries;

public final class BooleanResult implements ResultValue {
  public final boolean value;

  public BooleanResult(boolean value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof BooleanResult)) {
      return false;
    }
    BooleanResult booleanResult = (BooleanResult) o;
    return this.value == booleanResult.value;
  }

  @Override
  public final int hashCode() {
    // true hashes to 1 and false to 0, which is consistent with equals.
    int i = this.value ? 1 : 0;
    if (i != 0) {
      return 1;
    }
    return i;
  }

  @Override
  public final String toString() {
    return "BooleanResult(value=" + this.value + ")";
  }

  @Override
  public final boolean asBoolean() {
    return this.value;
  }

  @Override
  public final Number toNumber() {
    // true maps to 1 and false to 0, so numeric consumers such as the long sum in ScoreQuery can
    // use it.
    return Integer.valueOf(this.value ? 1 : 0);
  }
}
