package com.welredor.queryengine.state

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class CrdtTest {

    private fun counter(vararg slots: Long?, bound: Long? = null) =
        CRDTState(listOf(Add(slots.size, bound?.let(::IntNumber))), Tuple(slots.map { it?.let { n -> Value(IntNumber(n)) } ?: NoValue }))

    private fun slots(state: CRDTState) =
        ((state.state.value() as StateNode).payload as Tuple).value.map { (it.value() as NumberValue?)?.number }

    private fun sessions(vararg counts: Pair<String, Long>) = CRDTState(
        StateNode(PrimitiveCommands(listOf(Add())), StringGroup(CountLimit(2, null, counts.associate { (k, v) -> k as Comparable<*> to CRDTState(Tuple(listOf(Value(IntNumber(v))))) }))),
    )

    @Test
    fun appendAddsJoinKeepsTheLargerAndDeltaKeepsWhatChanged() = with(Munger) {
        assertEquals(listOf(5L, 7L), slots(counter(2, 3) append counter(3, 4)))
        // a bound caps what is appended
        assertEquals(listOf(3L), slots(counter(2, bound = 3) append counter(2, bound = 3)))
        // joining replicas of one counter takes each slot's larger value; a missing slot takes the other side
        assertEquals(listOf(5L, 4L), slots(counter(5, null) join counter(2, 4)))
        // the delta against the previous state keeps changed slots only
        assertEquals(listOf(null, 9L), slots(counter(2, 9) delta counter(2, 4)))
        assertEquals(CRDTState.EMPTY, CRDTState.EMPTY delta counter(1))
    }

    @Test
    fun groupsMergeByKeyAndKeepTheirLimit() = with(Munger) {
        val joined = sessions("a" to 1, "b" to 2) append sessions("b" to 3, "c" to 1)
        // appending adds per key, and the count limit keeps the two largest keys
        assertEquals(setOf("b", "c"), joined.asCountLimit()!!.group.keys)
        assertEquals(5L, joined.asCountLimit()!!.group.getValue("b").getSingleStateValue()!!.number)
        val other = CRDTState(StateNode(PrimitiveCommands(listOf(Add())), StringGroup(CountLimit(3, null, emptyMap()))))
        assertEquals(Error("non matching counts"), (sessions("a" to 1) join other).state)
        assertEquals(Error("Non matching primitive strings"), (counter(1) join CRDTState(Tuple(listOf(Value(IntNumber(1)))))).state)
    }

    @Test
    fun statesRoundTripThroughTheirJson() {
        val windowed = CRDTState(
            StateNode(PrimitiveCommands(listOf(Add(1, FloatNumber(10.5)))), NumberGroup(Windowed(IntNumber(3), mapOf(IntNumber(3) to counter(2), IntNumber(4) to counter(1))))),
        )
        val states = listOf(windowed, sessions("a" to 1, "b" to 2), counter(null, 4), counter(7), CRDTState(Error("failed")), CRDTState.EMPTY)
        for (state in states) {
            val json = Json.encodeToString(CRDTStateSerializer, state)
            assertEquals(json, state, Json.decodeFromString(CRDTStateSerializer, json))
        }
        // a group is written as its commands, kind, cutoff and keys, and an empty state as null
        assertEquals("""["b10.5p","w",3,{"3":["p",2],"4":["p",1]}]""", Json.encodeToString(CRDTStateSerializer, windowed))
        assertEquals("null", Json.encodeToString(CRDTStateSerializer, CRDTState.EMPTY))
    }
}
