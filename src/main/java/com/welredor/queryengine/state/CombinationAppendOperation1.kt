/*
 * Adds two numbers, then applies the Add aggregate's bound when it is set; op must be an Add.
 */
package com.welredor.queryengine.state

class CombinationAppendOperation1(
  private val op: Aggregate,
) : (NumberValue, NumberValue) -> NumberValue by ({ a1, a2 ->
  val n = (op as Add).bound

  val result = a1 + a2

  if (n != null) result.bound(n) else result
})
