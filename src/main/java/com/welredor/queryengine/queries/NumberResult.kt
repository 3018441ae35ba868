/*
 * Numeric result that counts as true when its value is nonzero.
 */
package com.welredor.queryengine.queries

public data class NumberResult(val value: Number) : ResultValue {
  override fun toNumber(): Number {
    return value
  }

  /**
   * The value is compared as a double, so 0 and 0.0 are false while NaN is true.
   */
  override fun asBoolean(): Boolean = value.toDouble() != 0.0
}
