/*
 * Turns one incoming event into a partial CRDT state and reads an accumulated state back into a
 * query answer. update returns null unless the event's name, read through the factory's name keys,
 * equals eventName and the predicate accepts the event. result must then cope with a null or
 * partly filled state by falling back to defaults. The meaning of argument changes with kind: it
 * is a property path for kinds 0 and 1 and a numeric limit otherwise.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.Add
import com.welredor.queryengine.state.NumberValue
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.CombineFn
import com.welredor.queryengine.state.CountLimit
import com.welredor.queryengine.state.FloatNumber
import com.welredor.queryengine.state.IntNumber
import com.welredor.queryengine.state.NoValue
import com.welredor.queryengine.state.PrimitiveCommands
import com.welredor.queryengine.state.StateNode
import com.welredor.queryengine.state.StringGroup
import com.welredor.queryengine.state.Tuple
import com.welredor.queryengine.state.Value
import app.script.NamedPropertySource

/**
 * kind 0 records the largest value of a numeric property, kind 1 records signed amounts, and any
 * other kind counts matching events per session.
 */
class StateReducer(
    val factory: Queries,
    val eventName: String,
    val predicate: (NamedPropertySource) -> Boolean,
    val argument: Any?,
    val kind: Int
) : StatefulQuery {

    override fun update(state: NamedPropertySource, context: QueryContext): CRDTState? {
        var currentState: CRDTState? = null
        when (kind) {
            0 -> {
                // The predicate runs only after the name matches, because && short-circuits.
                if (factory.asString(state.getProperty(factory.nameKeys)) == eventName && predicate(state)) {
                    // A missing property, or one the factory cannot read as a number, leaves the
                    // state null.
                    val property = state.getProperty(argument as List<String>)
                    if (property != null) {
                        val num = factory.valueAccessor.asNumber(property)
                        if (num != null) {
                            currentState = CRDTState(
                                listOf(CombineFn(1)),
                                Tuple(listOf(Value(FloatNumber(num.toDouble()))))
                            )
                        }
                    }
                }
            }
            1 -> {
                if (factory.asString(state.getProperty(factory.nameKeys)) == eventName && predicate(state)) {
                    val property = state.getProperty(argument as List<String>)
                    if (property != null) {
                        val num = factory.valueAccessor.asNumber(property)
                        if (num != null) {
                            val doubleValue = num.toDouble()
                            // negative amounts go to the second slot, positive ones to the first
                            currentState = if (doubleValue < 0.0) {
                                // For -5.0 the tuple is (NoValue, 5.0), and result later gives 0 -
                                // 5 = -5.
                                CRDTState(
                                    listOf(Add(2)),
                                    Tuple(listOf(NoValue, Value(FloatNumber(-doubleValue))))
                                )
                            } else {
                                // A one-slot tuple; result treats the absent negative slot as 0.
                                CRDTState(
                                    listOf(Add(2)),
                                    Tuple(listOf(Value(FloatNumber(doubleValue))))
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // Read from a fixed path, so an event without a session id yields no state even
                // when its name matches.
                val sessionId = factory.asString(state.getProperty(listOf("session_id")))
                if (sessionId != null && factory.asString(state.getProperty(factory.nameKeys)) == eventName && predicate(state)) {
                    val commands = listOf(Add())
                    // argument must be a Number; toInt truncates, so 3.9 becomes a limit of 3.
                    val limit = (argument as Number).toInt()
                    // Each matching event adds a count of 1 under its own session id.
                    val sessionState = CRDTState(Tuple(listOf<NumberValue>(IntNumber(1L)).map { Value(it) }))
                    currentState = CRDTState(
                        StateNode(PrimitiveCommands(commands), StringGroup(CountLimit(limit, null, mapOf(sessionId to sessionState))))
                    )
                }
            }
        }
        return currentState
    }

    /**
     * For the counting kinds each session maps to its first slot's number, or 0 when that is
     * empty, and a state without a count limit gives an empty map.
     */
    override fun result(state: CRDTState?, context: QueryContext): Any {
        return when (kind) {
            // A null state or one without a single value gives negative infinity, the same value
            // QueryAggregator kind 6 uses as its identity.
            0 -> state?.getSingleStateValue()?.number?.toDouble() ?: Double.NEGATIVE_INFINITY
            1 -> {
                var difference = 0.0
                if (state != null) {
                    // The as? cast yields null for a payload that is not a Tuple, which leaves the
                    // difference at 0.
                    val values = ((state.state.value() as StateNode?)?.payload as? Tuple)?.value
                    var pair: Pair<NumberValue, NumberValue>? = null
                    if (values != null && values.size == 2) {
                        // Empty slots count as 0, so (10.0, 4.0) gives 6.0 and (NoValue, 5.0)
                        // gives -5.0; tuples of any other size give 0.
                        pair = Pair((values[0].value() ?: FloatNumber(0.0)) as NumberValue, (values[1].value() ?: FloatNumber(0.0)) as NumberValue)
                    } else if (values != null && values.size == 1) {
                        pair = Pair((values[0].value() ?: FloatNumber(0.0)) as NumberValue, FloatNumber(0.0))
                    }
                    if (pair != null) {
                        val (positive, negative) = pair
                        difference = positive.number.toDouble() - negative.number.toDouble()
                    }
                }
                difference
            }
            else -> state?.asCountLimit()?.group?.mapValues { (_, sessionState) ->
                (((sessionState.state.value() as StateNode?)?.payload as? Tuple)?.value?.get(0)?.value() as NumberValue?)?.number ?: 0
            } ?: emptyMap<Any?, Any?>()
        }
    }
}
