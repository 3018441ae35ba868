package com.welredor.queryengine.interpreter

internal class InterpreterCommandToFunction9<P>(
  private val interpreter: Interpreter<P>
) : (Lookups, String, List<QJson>) -> Any? {
  /**
   * A new wrapper is built on every call, and the command name is ignored.
   */
  override fun invoke(lookups: Lookups, command: String, args: List<QJson>): Any? =
    interpreter.applyFunction(
      lookups,
      args,
      InterpreterCommandToFunction9Ref(interpreter.predicates)
    )
}
