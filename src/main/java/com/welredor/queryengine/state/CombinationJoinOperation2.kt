/*
 * Takes the larger of two numbers; a set Mul bound is applied with the bound as receiver.
 */
package com.welredor.queryengine.state

class CombinationJoinOperation2(
  private val op: Aggregate,
) : (NumberValue, NumberValue) -> NumberValue by ({ a1, a2 ->
  val n = (op as Mul).bound

  val result = a1.max(a2)

  if (n != null) n bound result else result
})
