/*
 * Returns the one-argument function stored at a subexpression index, which the single QLong
 * argument gives. The subexpression is evaluated on the first request and the result is stored in
 * parsed for later calls.
 */
package com.welredor.queryengine.interpreter

internal class InterpreterCommandToFunction90<P>(
  private val interpreter: Interpreter<P>
) : (Lookups, String, List<QValue>) -> Any? {
  override fun invoke(
    lookups: Lookups,
    command: String,
    args: List<QValue>
  ): Any? {
    require(args.size == 1)
    val index = (args[0] as QLong).value.toInt()
    // Subexpressions are parsed on first use and cached by index
    var value = lookups.subexpressionsLookup.parsed[index]
    if (value == null) {
      val subexpressions = lookups.subexpressionsLookup
      val unparsed = subexpressions.unparsed[index]
      // Only arrays and function calls are evaluated. A null result is rejected, so this code
      // never stores null in parsed.
      value = when (unparsed) {
        is QArray -> interpreter.evalValue(lookups, unparsed)
        is FunctionCall -> interpreter.evalValue(lookups, unparsed)
        else -> throw IllegalArgumentException("Unexpected type in subexpression, got $unparsed")
      } ?: throw IllegalArgumentException("Unexpected null when parsing subexpression")
      subexpressions.parsed[index] = value
    }
    return value as Function1<*, *>
  }
}
