/*
 * Provides the helpers shared by the query engine tests and checks that segments follow a user's
 * events. MapValues reads plain maps, lists and numbers for the engine. Event pairs a name with
 * such a map. engine wraps query, segment and checksum JSON into a ProjectDefinition and builds a
 * QueryManagerImpl from it. newUser makes an empty UserState whose clock always returns one fixed
 * time. The test calls init once, then process with batches of events, and reads segments from
 * each snapshot.
 */
package com.welredor.queryengine.queries

import app.script.NamedPropertySource
import app.script.PropertySource
import app.script.ValueOperations
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** Events as nested maps, read the way the audience SDK reads them. */
internal object MapValues : ValueOperations {
    /**
     * A value that is not a list, or an index out of range, gives null instead of throwing.
     */
    override fun arrayIndex(arrayValue: Any, index: Int): Any? = (arrayValue as? List<*>)?.getOrNull(index)
    override fun arrayLength(arrayValue: Any): Int? = (arrayValue as? List<*>)?.size
    override fun asBoolean(value: Any): Boolean? = value as? Boolean
    /**
     * Any Number becomes a Double, so an Int amount of 150 compares against a threshold of 100.0.
     */
    override fun asNumber(value: Any): Double? = (value as? Number)?.toDouble()
    override fun asPropertyObject(objectValue: Any): PropertySource? = (objectValue as? Map<*, *>)?.let { Event("", it) }
    override fun asString(value: Any): String? = value as? String
    override fun asTime(timeValue: Any): Long? = (timeValue as? Number)?.toLong()
    /**
     * Walks one segment at a time. Once a value is missing or is not a map, the rest yields null:
     * ["a","b"] on {"a": 1} gives null.
     */
    override fun getProperty(objectValue: Any, pathSegments: List<*>): Any? =
        pathSegments.fold(objectValue as Any?) { value, key -> (value as? Map<*, *>)?.get(key) }
}

internal class Event(private val name: String, private val properties: Map<*, *>) : NamedPropertySource {
    override fun getName(): String = name
    /**
     * The event name is readable under "name" and overrides a property with that key, because the
     * right side of + wins.
     */
    override fun getProperty(pathSegments: List<*>): Any? = MapValues.getProperty(properties + ("name" to name), pathSegments)
    override fun getProperty_(pathSegments: List<*>): Any? = getProperty(pathSegments)
}

internal fun engine(queries: String, segments: String, checksums: String): QueryManagerImpl {
    val script = """{"queries": {"queries": $queries, "literalsLookup": [], "eventsLookup": [], "propertiesLookup": [],
        "eventSegments": $segments, "stateSyncReplays": []}, "queries_metadata": $checksums}"""
    return QueryAggregator.buildQueries(Json.decodeFromString<ProjectDefinition>(script), MapValues)
}

/**
 * The clock returns the same now on every call, so time-based rules see a fixed time.
 */
internal fun newUser(now: Long = 0L) = UserState(emptyMap(), emptyMap(), EvaluationContext { now }, mutableMapOf())

class QueryEngineTest {

    @Test
    fun segmentsFollowTheEventsOfAUser() {
        val manager = engine(
            queries = """{
              "big_spender": {"c": "max", "i": ["Purchase", {"r": "t"}, ["amount"], {"c": "isGreaterEqual", "i": [100.0]}]},
              "news_reader": {"c": "count", "i": ["Pageview", {"c": "propertyEqual", "i": [["section"], "news"]},
                                                  {"c": "isGreaterEqual", "i": [2.0]}]}}""",
            segments = """{"Purchase": ["big_spender"], "Pageview": ["news_reader"]}""",
            checksums = """{"big_spender": "c1", "news_reader": "c2"}""",
        )
        val started = manager.init(newUser(), "session-1", emptyList())
        assertEquals(emptyList<Any>(), started.errors)
        assertEquals(emptySet<String>(), started.userState.toSnapshot().segments())

        val events = listOf(
            Event("Pageview", mapOf("section" to "news")),
            Event("Purchase", mapOf("amount" to 150)),
            Event("Pageview", mapOf("section" to "sport")),
        )
        val processed = manager.process(started.userState, events)
        assertEquals(emptyList<Any>(), processed.errors)
        // One news view is under the 2 that news_reader needs, and the sport view does not count.
        // The 150 purchase reaches 100, so only big_spender holds.
        assertEquals(setOf("big_spender"), processed.userState.toSnapshot().segments())

        // The second news view brings the count to 2.
        val more = manager.process(processed.userState, listOf(Event("Pageview", mapOf("section" to "news"))))
        assertEquals(setOf("big_spender", "news_reader"), more.userState.toSnapshot().segments())
    }
}
