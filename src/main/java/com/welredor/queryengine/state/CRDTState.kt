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
            is LeafState -> v.value as? CountLimit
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

    /**
     * The map of an unbounded group payload, as PairQuery keeps its two halves; null for any other
     * state.
     */
    fun extractQueryMap(): Map<*, *>? {
        val delegate = state.value() as StateNode?
        val payload = delegate?.payload
        val holder = payload as? LeafState
        val group = holder?.value
        val maybe = group as? Unbounded
        return maybe?.value
    }

    /**
     * The number of a tuple payload of exactly one slot; null for any other state.
     */
    fun getSingleStateValue(): NumberValue? {
        val delegate = state.value() as StateNode?
        val payload = delegate?.payload
        val tuple = payload as? Tuple
        val list = tuple?.value
        return if (list != null && list.size == 1) {
            list[0].value() as NumberValue?
        } else {
            null
        }
    }

    fun withPrimitiveCommands(commands: List<Aggregate>?): CRDTState = CRDTState(
        state.map { node: StateNode -> node.copy(commands = commands?.let(::PrimitiveCommands)) },
    )

    constructor(node: StateNode) : this(Value(node))
    constructor(payload: StatePayload) : this(StateNode(commands = null, payload = payload))
    /**
     * A bare map is wrapped as a StringGroup, so that its string keys can be written.
     */
    constructor(group: Map<Comparable<*>, CRDTState>) : this(StringGroup(Unbounded(value = group)))
    constructor(
        commands: List<Aggregate>?,
        payload: Tuple,
    ) : this(StateNode(commands = commands?.let(::PrimitiveCommands), payload = payload))

    companion object {
        // Holds NoValue, so value() gives no node.
        val EMPTY = CRDTState(NoValue)
    }
}
