/*
 * Merges two state nodes by first checking that their command lists match and then combining their
 * payloads by kind. Command lists match when both are null, or when both have the same length and
 * each pair is equal or is two BoundedCommands of one class where at least one side is unbounded.
 * String groups, number groups and tuples are combined through Munger with the combiner. Any other
 * pair of payload kinds gives an Error.
 */
package com.welredor.queryengine.state

internal class MungerImplCombineNodesE1(
  private val combination: StateCombiner,
  private val cmds: PrimitiveCommands?,
) : (StateNode, StateNode) -> Maybe by ({ sc1, sc2 ->
  val (csBase, vs1Base) = sc1
  val (csCo, vs2Co) = sc2

  if (
    !(
      (csBase == null && csCo == null) ||
        (
          csBase != null &&
            csCo != null &&
            csBase.commands.size == csCo.commands.size &&
            csBase.commands.zip(csCo.commands).all { (c, c2) ->
              (c == c2) ||
                (
                  c is BoundedCommand && c2 is BoundedCommand &&
                    c.javaClass == c2.javaClass &&
                    (c.bound == null || c2.bound == null)
                  )
            }
          )
      )
  ) {
    Error("Non matching primitive strings")
  } else {
    // For example, Add(bound=null) against Add(bound=5) picks the second command, because only a
    // bounded first command wins, so bound 5 is kept.
    val cs =
      if (csBase == null || csCo == null) {
        null
      } else {
        PrimitiveCommands(
          csBase.commands.zip(csCo.commands) { n1, n2 ->
            if (n1 == n2 ||
              (
                n1 is BoundedCommand &&
                  n1.bound != null
                )
            ) {
              n1
            } else {
              n2
            }
          },
        )
      }
    val comRecurse =
      combination
    // Because of the match check, cs is null only when both inputs lacked commands, and then the
    // constructor's cmds are used.
    val commands = cs ?: cmds

    // combine payloads of matching kinds, element by element
    val payload: Maybe =
      if (vs1Base is StringGroup && vs2Co is StringGroup) {
        Munger.combineGroups(vs1Base.value, vs2Co.value, MungerImplCombineNodesCombinePayloads1(comRecurse, commands))
          .map(MungerImplCombineNodesCombinePayloads2)
      } else if (vs1Base is NumberGroup && vs2Co is NumberGroup) {
        Munger.combineGroups(vs1Base.value, vs2Co.value, MungerImplCombineNodesCombinePayloads3(comRecurse, commands))
          .map(MungerImplCombineNodesCombinePayloads4)
      } else if (vs1Base is Tuple && vs2Co is Tuple) {
        val combined = Munger.combineLists(comRecurse, commands?.commands ?: emptyList(), vs1Base.value, vs2Co.value)
        // Trailing NoValue entries are dropped, so [v, NoValue, NoValue] becomes [v].
        Value(Tuple(combined.dropLastWhile { mv -> mv is NoValue } as List<Maybe>))
      } else {
        Error("non matching payloads")
      }

    // The resulting node carries cs, not the fallback commands.
    payload.map(MungerImplCombineNodesE11(cs))
  }
})
