/*
 * Prints one aggregate as an optional bound prefix, then the code from aggregateCode, then n when
 * n is not 1.
 */
package com.welredor.queryengine.state

import com.welredor.queryengine.state.StateUtils.aggregateCode

// printPrimitiveCommands
internal object SerializePrintPrimitiveCommands1 : (Aggregate) -> String {
  override fun invoke(input: Aggregate): String =
    run {
      // Only Add and Mul add a prefix, "b" followed by the bound's number, and only when a bound
      // is set.
      when (input) {
        is Add ->
          if (input.bound == null)
            ""
          else
            "b${input.bound.number}"
        is Mul ->
          if (input.bound == null)
            ""
          else
            "b${input.bound.number}"
        else ->
          ""
      }.let { boundStr ->
        val commandCode = aggregateCode(input)

        // For a Mul with bound 4, code C and n=2, this gives "b4C2".
        if (input.n == 1)
          "$boundStr$commandCode"
        else
          "$boundStr$commandCode${input.n}"
      }
    }
}
