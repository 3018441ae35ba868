/*
 * Exercises single predicates and whole queries of the interpreter. check builds one predicate
 * from JSON with the fixed lookups and applies it to an event holding the given properties. The
 * other tests build a manager through engine and drive it with process, updateEnvironment and
 * joinExternalState. They then compare the segments in the snapshot, or the JSON the manager
 * returns.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.FunctionCall
import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.Lookups
import com.welredor.queryengine.interpreter.QJsonSerializer
import com.welredor.queryengine.interpreter.SubexpressionsLookup
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class QueryRulesTest {

    /**
     * The interpreter reads event values through MapValues, like the engine tests.
     */
    private val interpreter = Interpreter<Any?>(MapValues)

    // property path 0 is ["section"]; automaton 0 finds "ab"
    private val lookups = Lookups(
        listOf("news"), emptyList(), listOf(listOf("section")),
        listOf(listOf(mapOf("a" to 1), mapOf("b" to 2), mapOf("accept" to 1))),
        SubexpressionsLookup(emptyList(), LinkedHashMap()),
    )

    /**
     * The built predicate is cast to a one-argument function and applied to an Event named "E".
     */
    @Suppress("UNCHECKED_CAST")
    private fun check(predicate: String, vararg properties: Pair<String, Any?>): Any? =
        (interpreter.build(lookups, Json.decodeFromString(QJsonSerializer, predicate) as FunctionCall) as (Any?) -> Any?)(Event("E", mapOf(*properties)))

    @Test
    fun predicatesReadEventProperties() {
        val greater = """{"c": "propertyGreater", "i": [["price"], 10]}"""
        // 12 is above 10, 8 is not, and a missing price gives false.
        assertEquals(listOf(true, false, false), listOf(check(greater, "price" to 12), check(greater, "price" to 8), check(greater)))
        // a number stands for the property path or literal at that index of the lookups
        assertEquals(true, check("""{"c": "propertyEqualLitRef", "i": [0, 0]}""", "section" to "news"))
        val between = """{"c": "timeBetween", "i": [100, 200]}"""
        // A time of 150 lies between 100 and 200. 250 does not, and an event with no time fails.
        assertEquals(listOf(true, false, false), listOf(check(between, "time" to 150), check(between, "time" to 250), check(between)))
        // the path variants count a missing time as 0
        assertEquals(true, check("""{"c": "timeGreaterAll", "i": [["seen"], -1]}"""))
        // "mark" matches "Markets", so the substring test ignores case.
        assertEquals(true, check("""{"c": "propertySubString", "i": [["title"], "mark"]}""", "title" to "Markets today"))
        assertEquals(true, check("""{"c": "propertyContains", "i": [["tags"], "a"]}""", "tags" to listOf("b", "a")))
        // Sums the price of the items whose kind is "book", then tests whether the sum is above
        // 20.
        val books = """{"c": "arraySum", "i": [["items"], ["price"], {"c": "isGreater", "i": [20.0]}, {"c": "propertyEqual", "i": [["kind"], "book"]}]}"""
        val items = listOf(mapOf("price" to 15, "kind" to "book"), mapOf("price" to 10, "kind" to "book"), mapOf("price" to 50, "kind" to "toy"))
        // 15 + 10 = 25, which is above 20; the 50 toy is left out.
        assertEquals(true, check(books, "items" to items))
        // Without the first item only 10 remains, under 20.
        assertEquals(false, check(books, "items" to items.drop(1)))
        // hashed strings match by their short hash, never by the raw value
        val hash = Predicates(MapValues).shortHash("a@b.c")
        assertEquals(true, check("""{"c": "binaryStringEquals", "i": [["email"], "$hash"]}""", "email" to "a@b.c"))
        assertEquals(false, check("""{"c": "binaryStringEquals", "i": [["email"], "a@b.c"]}""", "email" to "a@b.c"))
        val keyword = """{"c": "propertyAhoCorasickSearch", "i": [["q"], 0]}"""
        // Automaton 0 finds "ab" in "xAB", so the search ignores case. "ba" has the letters in the
        // wrong order.
        assertEquals(listOf(true, false), listOf(check(keyword, "q" to "xAB"), check(keyword, "q" to "ba")))
        // 3 is not above 10 and the isNull reference does not hold, so anyOf is false and not
        // makes it true.
        assertEquals(true, check("""{"c": "not", "i": [{"c": "anyOf", "i": [[{"c": "propertyGreater", "i": [["price"], 10]}, {"r": "isNull"}]]}]}""", "price" to 3))
    }

    @Test
    fun aggregatesCombineEventsAndQueries() {
        val manager = engine(
            queries = """{
              "net": {"c": "sum", "i": ["Order", {"r": "t"}, ["amount"], {"c": "isGreaterEqual", "i": [50.0]}]},
              "visits": {"c": "sessionCount", "i": ["Pageview", {"r": "t"}, {"c": "isGreaterEqual", "i": [2.0]}, 10]},
              "now": {"c": "session", "i": [{"c": "count", "i": ["Pageview", {"r": "t"}, {"c": "isGreaterEqual", "i": [2.0]}]}]},
              "both": {"c": "and", "i": [{"c": "sum", "i": ["Order", {"r": "t"}, ["amount"], {"c": "isGreater", "i": [0.0]}]},
                                         {"c": "count", "i": ["Pageview", {"r": "t"}, {"c": "isGreaterEqual", "i": [1.0]}]}]},
              "any": {"c": "anyQueries", "i": [{"c": "max", "i": ["Order", {"r": "t"}, ["amount"], {"c": "isGreater", "i": [500.0]}]},
                                               {"c": "count", "i": ["Share", {"r": "t"}, {"c": "isGreaterEqual", "i": [1.0]}]}]}}""",
            segments = """{"Order": ["net", "both", "any"], "Pageview": ["visits", "now", "both"], "Share": ["any"]}""",
            checksums = """{"net": "1", "visits": "2", "now": "3", "both": "4", "any": "5"}""",
        )
        var user = manager.init(newUser(), "s1", emptyList()).userState
        fun view(session: String) = Event("Pageview", mapOf("session_id" to session))
        // 80 - 40 = 40 is under 50, so net is out, but it is above 0. With a view, that makes both
        // hold. Two views in s1 satisfy now, while one session is too few for visits. Nothing is
        // above 500 and there is no Share, so any is out.
        user = manager.process(user, listOf(Event("Order", mapOf("amount" to 80)), Event("Order", mapOf("amount" to -40)), view("s1"), view("s1"))).userState
        // refunds count against orders; two views in the current session
        assertEquals(setOf("now", "both"), user.toSnapshot().segments())
        // Only the session changes; the other environment fields stay as they were.
        user = manager.updateEnvironment(user, PartialEnvironment(sessionId = "s2")).userState
        // 40 + 20 = 60 reaches 50 for net, and the s2 view makes two sessions for visits. now
        // restarts with one view, which is too few. The Share satisfies any.
        user = manager.process(user, listOf(Event("Order", mapOf("amount" to 20)), view("s2"), Event("Share", emptyMap<String, Any>()))).userState
        // a new session starts the session query afresh; the views of both sessions count
        assertEquals(setOf("net", "visits", "both", "any"), user.toSnapshot().segments())
    }

    @Test
    fun theEnvironmentFeedsSegmentFlagAndScoreQueries() {
        val manager = engine(
            queries = """{
              "member": {"c": "segment", "i": ["42"]},
              "tpd": {"c": "flag", "i": ["prov", "7", false, "tpd"]},
              "likely": {"c": "score", "i": ["model", {"c": "isGreater", "i": [0.5]}]}}""",
            segments = """{"!UpdateThirdPartyData": ["member", "tpd", "likely"], "SegmentEntry": ["member"]}""",
            checksums = """{"member": "1", "tpd": "2", "likely": "3"}""",
        )
        var user = manager.init(newUser(), "s1", emptyList()).userState
        // The "1p" constant of -1 plus the weight 3 of the provider's segment 7 gives the score
        // its input of 2.
        val weights = mapOf("model" to mapOf("1p" to mapOf("const" to -1.0), "prov" to mapOf("7" to 3.0)))
        // 1 / (1 + e^-2) is about 0.88, above 0.5, so likely holds. The flag query holds for the
        // same segment, but member has no entry yet.
        user = manager.updateEnvironment(user, PartialEnvironment(segments = mapOf("prov" to mapOf("7" to true)), lookalikeModels = weights)).userState
        // the provider's segment 7 scores 1 / (1 + e^-(3 - 1)) and is recorded as activated by the flag query
        assertEquals(setOf("tpd", "likely"), user.toSnapshot().segments())
        // Activations are grouped under the flag's last argument "tpd", then by provider.
        assertEquals(mapOf("tpd" to mapOf("prov" to listOf("7"))), user.toSnapshot().tpdActivations())
        // The entry event for segment 42 is what satisfies the segment query.
        user = manager.process(user, listOf(Event("SegmentEntry", mapOf("segment_number" to 42)))).userState
        assertTrue("member" in user.toSnapshot().segments())
    }

    @Test
    fun failuresAreReportedAndLeaveTheStateAsItWas() {
        val manager = engine(
            queries = """{"ok": {"c": "count", "i": ["A", {"r": "t"}]}, "broken": {"c": "noSuchCommand", "i": []}}""",
            segments = """{"A": ["ok", "broken"], "B": ["unlisted"]}""",
            checksums = """{"ok": "1", "broken": "2"}""",
        )
        // a query that does not build is dropped; its events are reported while the others still run
        val started = manager.init(newUser(), "s1", emptyList())
        // Only query "ok" runs on event A, and a count with no comparison holds after one event.
        val processed = manager.process(started.userState, listOf(Event("A", emptyMap<String, Any>())))
        assertEquals(setOf("ok"), processed.userState.toSnapshot().segments())
        // single also asserts that exactly one error was reported.
        assertTrue(processed.errors.single().toString().startsWith("Failed to interpret query broken"))
        // a query without a checksum fails the whole operation, and the state is kept
        val failed = manager.process(processed.userState, listOf(Event("B", emptyMap<String, Any>())))
        // Event B lists query "unlisted", which has no checksum, so the state comes back
        // unchanged.
        assertEquals(processed.userState, failed.userState)
        assertTrue(failed.errors.single().toString().startsWith("Error executing operation"))
    }

    @Test
    fun externalStateJoinsOnlyTheCurrentChecksum() {
        val manager = engine(
            queries = """{"views": {"c": "count", "i": ["A", {"r": "t"}, {"c": "isGreaterEqual", "i": [3.0]}]}}""",
            segments = """{"A": ["views"]}""",
            checksums = """{"views": "c1"}""",
        )
        var user = manager.init(newUser(), "s1", emptyList()).userState
        // One local view, under the 3 that the query needs.
        user = manager.process(user, listOf(Event("A", emptyMap<String, Any>()))).userState
        // External state is keyed by query, then checksum. Only "c1" of the existing query "views"
        // is kept; the "old" checksum and the unknown query "gone" are dropped. synced is the JSON
        // that was kept.
        val (joined, synced) = manager.joinExternalState(user, """{"views": {"c1": ["p", 2], "old": ["p", 9]}, "gone": {"c1": ["p", 5]}}""")
        assertEquals("""{"views":["p",2]}""", synced)
        // the other devices' two views are added to this one's when the queries run again
        user = manager.updateEnvironment(joined.userState, PartialEnvironment()).userState
        // 1 local view plus 2 external views reaches 3.
        assertEquals(setOf("views"), user.toSnapshot().segments())
        // The delta against empty states holds this device's own count of 1, without the 2 joined
        // from outside.
        val delta = manager.mergeStates(user.toSnapshot(), QueryStatesImpl(emptyMap<String, QueryState>()))
        assertEquals("""{"views":{"c1":["p",1]}}""", delta)
    }
}
