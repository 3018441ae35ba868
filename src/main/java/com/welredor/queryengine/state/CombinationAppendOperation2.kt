/*
 * Multiplies two numbers, then applies the Mul aggregate's bound when it is set; op must be a Mul.
 */
package com.welredor.queryengine.state

internal class CombinationAppendOperation2(
  private val op: Aggregate,
) : (NumberValue, NumberValue) -> NumberValue by ({ a1, a2 ->
  val n = (op as Mul).bound

  val result = a1 * a2

  if (n != null) result.bound(n) else result
})
