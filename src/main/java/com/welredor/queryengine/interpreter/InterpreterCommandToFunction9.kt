/*
 * Passes the unevaluated arguments to applyFunction with a new InterpreterCommandToFunction9Ref
 * over the interpreter's predicates, and returns that call's result.
 */
package com.welredor.queryengine.interpreter

internal class InterpreterCommandToFunction9<P>(
  private val interpreter: Interpreter<P>
) : (Lookups, String, List<QValue>) -> Any? {
  override fun invoke(lookups: Lookups, command: String, args: List<QValue>): Any? =
    interpreter.applyFunction(
      lookups,
      args,
      InterpreterCommandToFunction9Ref(interpreter.predicates)
    )
}
