/*
 * Takes the larger of two numbers; a set Add bound is applied with the bound as receiver.
 */
package com.welredor.queryengine.state

class CombinationJoinOperation1(
  private val op: Aggregate,
) : (NumberValue, NumberValue) -> NumberValue by ({ a1, a2 ->
  val n = (op as Add).bound

  val result = a1.max(a2)

  if (n != null) n bound result else result
})
