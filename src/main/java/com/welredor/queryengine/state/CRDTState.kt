package com.welredor.queryengine.state

import kotlinx.serialization.Serializable

@Serializable(with = CRDTStateSerializer::class)
@SuppressWarnings("MaxLineLength")
data class CRDTState(val state: Maybe) {
    /**
     * Null unless the payload is a Leaf carrying a CountLimit. The cast throws if value() is
     * neither null nor a StateNode.
     */
    fun asCountLimit(): CountLimit? =
        when (val v = (state.value() as StateNode?)?.payload) {
            is Leaf -> v.value as? CountLimit
            else -> null
        }

    /**
     * Accepts an Unbounded from either a NumberGroup or a StringGroup payload.
     */
    fun asUnbounded(): Unbounded? =
        when (val v = (state.value() as StateNode?)?.payload) {
            is NumberGroup -> when (v.value) {
                is Unbounded -> v.value
                else -> null
            }

            is StringGroup -> when (v.value) {
                is Unbounded -> v.value
                else -> null
            }

            else -> null
        }

    fun withPrimitiveCommands(commands: List<Json>): CRDTState = CRDTState(
        state.map(CRDTStatePrimitiveCommands(commands)),
    )

    constructor(node: StateNode) : this(Value(node))
    constructor(payload: StateNode2) : this(StateNode(commands = null, payload = payload))
    /**
     * A bare map is always wrapped as a NumberGroup, whatever its key type.
     */
    constructor(group: Map<Comparable<*>, CRDTState>) : this(NumberGroup(Unbounded(value = group)))
    constructor(
        commands: List<Json>?,
        payload: Tuple,
    ) : this(StateNode(commands = commands, payload = payload))

    companion object {
        // Holds NoValue, so value() gives no node.
        val EMPTY = CRDTState(NoValue)
    }
}
