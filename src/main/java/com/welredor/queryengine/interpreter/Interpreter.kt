/*
 * Evaluates script values recursively and builds the command table. evaluate turns FunctionCall
 * and FunctionRef into calls through the table, turns literals into Kotlin values and turns arrays
 * into lists. The typed helpers instead treat a QLong as an index into a lookup table. Most table
 * entries are constructed with this instance, and the helpers they can reach include argument
 * padding and the pairing of a path with predicates. Several methods only forward to another one
 * under a different name.
 */
package com.welredor.queryengine.interpreter

import app.script.ValueOperations
import com.welredor.queryengine.queries.AhoCorasickFsm
import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.PropertyIdentifier
import com.welredor.queryengine.queries.Queries

/**
 * Builds the queries of a compiled script. A FunctionCall ({"c": command, "i": arguments}) runs
 * the command of that name from the table below; a FunctionRef ({"r": command}) runs it with no
 * arguments. Literals stand for themselves, and a number in place of a string, a property path or
 * an automaton is an index into the script's lookup tables. P is the type of the event objects the
 * built predicates read.
 */
internal class Interpreter<P>(operations: ValueOperations) {
    /**
     * predicates and queries are declared before commands, so both are already initialised when
     * the table's entries are constructed; both use the ValueOperations passed to the constructor.
     */
    val predicates = Predicates(operations)
    val queries = Queries(operations)

    /**
     * Names are matched exactly. With mapOf, a repeated key keeps only its last entry. Two of the
     * keys come from QPrefixes rather than from string literals.
     */
    private val commands: Map<String, (Lookups, String, List<QValue>) -> Any?> = mapOf(
        "arrayAnyMatch" to commandToFunction1(),
        "arrayLength" to commandToFunction2(),
        "arrayMean" to CommandToFunction3(this),
        "arrayMin" to InterpreterCommandToFunction4(),
        "arrayProduct" to InterpreterCommandToFunction5(),
        "arraySum" to CommandToFunction6(this),
        "arrayUnion" to CommandToFunction7(this),
        "arrayMax" to InterpreterCommandToFunction8(this),
        "allPredicates" to InterpreterCommandToFunction9(this),
        "anyPredicate" to commandToFunction10(),
        "propertyAhoCorasickSearch" to commandToFunction11(),
        "propertyAhoCorasickSearchAll" to commandToFunction12(),
        "count" to commandToFunction13(),
        "session" to commandToFunction17(),
        "view" to commandToFunction18(),
        "max" to commandToFunction19(),
        "segment" to commandToFunction20(),
        "flag" to CommandToFunction22(this),
        "score" to CommandToFunction23(this),
        "and" to CommandToFunction25(this),
        "or" to CommandToFunction26(this),
        "allQueries" to CommandToFunction27(this),
        "anyQueries" to CommandToFunction28(this),
        "sum" to CommandToFunction30(this),
        "propertyEqual" to CommandToFunction31(this),
        "map" to CommandToFunction32(this),
        "propertyNotEqual" to CommandToFunction33(this),
        "propertyGreater" to InterpreterCommandToFunction34(),
        "propertyGreaterEqual" to InterpreterCommandToFunction35(),
        "binaryStringEquals" to InterpreterCommandToFunction36(),
        "binaryStringNotEquals" to InterpreterCommandToFunction37(),
        "binaryStringArrayContains" to InterpreterCommandToFunction38(),
        "binaryStringArrayNotContainsSet" to InterpreterCommandToFunction39(),
        "binaryStringArrayContainsSet" to InterpreterCommandToFunction40(),
        "binaryStringArrayNotContainsAll" to InterpreterCommandToFunction41(),
        "propertyLess" to InterpreterCommandToFunction42(),
        "propertyLessEqual" to InterpreterCommandToFunction43(),
        "isSubstring" to InterpreterCommandToFunction44(),
        "propertySubString" to InterpreterCommandToFunction45(),
        "propertyEqualAll" to InterpreterCommandToFunction46(),
        "propertyNotEqualAll" to InterpreterCommandToFunction47(),
        "propertyGreaterAll" to InterpreterCommandToFunction48(),
        "propertyGreaterEqualAll" to InterpreterCommandToFunction49(),
        "propertyLessAll" to InterpreterCommandToFunction50(),
        "propertyLessEqualAll" to InterpreterCommandToFunction51(),
        "propertySubStringAll" to InterpreterCommandToFunction52(),
        "propertyContains" to InterpreterCommandToFunction53(),
        "propertyContainsLitRef" to InterpreterCommandToFunction54(),
        QPrefixes.typePrefix.command to CommandToFunction55(this),
        QPrefixes.indexPrefix.command to CommandToFunction56(this),
        "isGreater" to CommandToFunction57(this),
        "isGreaterEqual" to CommandToFunction58(this),
        "isLess" to CommandToFunction59(this),
        "isLessEqual" to CommandToFunction60(this),
        "not" to CommandToFunction61(this),
        "isEqual" to CommandToFunction62(this),
        "isNull" to CommandToFunction63(this),
        "isNotEqual" to CommandToFunction64(this),
        "anyOf" to CommandToFunction65(this),
        "allOf" to CommandToFunction66(this),
        "arrayContains" to CommandToFunction67(this),
        "arrayContainsProperty" to CommandToFunction68(this),
        "arrayContainsLitRef" to CommandToFunction69(this),
        "arrayContainsLitRefAt" to CommandToFunction70(this),
        "isEqualLitRef" to CommandToFunction71(this),
        "isNotEqualLitRef" to CommandToFunction72(this),
        "propertyEqualLitRefAll" to CommandToFunction73(this),
        "propertyEqualLitRef" to CommandToFunction74(this),
        "propertyNotEqualLitRefAll" to CommandToFunction75(this),
        "propertyNotEqualLitRef" to CommandToFunction76(this),
        "timeBetween" to InterpreterCommandToFunction77(this),
        "timeEqual" to InterpreterCommandToFunction78(this),
        "timeEqualAll" to InterpreterCommandToFunction79(this),
        "timeGreater" to InterpreterCommandToFunction80(this),
        "timeGreaterAll" to InterpreterCommandToFunction81(this),
        "timeGreaterEqual" to InterpreterCommandToFunction82(this),
        "timeGreaterEqualAll" to InterpreterCommandToFunction83(this),
        "timeLess" to InterpreterCommandToFunction84(this),
        "timeLessAll" to InterpreterCommandToFunction85(this),
        "timeLessEqual" to InterpreterCommandToFunction86(this),
        "timeLessEqualAll" to InterpreterCommandToFunction87(this),
        "timeNotEqual" to InterpreterCommandToFunction88(this),
        "timeNotEqualAll" to InterpreterCommandToFunction89(this),
        "subexpression" to InterpreterCommandToFunction90(this),
        "sessionCount" to InterpreterCommandToFunction91(this),
    )

    /** Builds what a query script's top call describes; an unknown command throws IllegalArgumentException. */
    fun build(lookups: Lookups, call: FunctionCall): Any? = evaluate(lookups, call)

    /**
     * A FunctionCall passes its own command name to the builder together with its params, so one
     * builder can serve several names, and a FunctionRef gets an empty argument list. A QArray
     * evaluates every element, so calls nested in arrays are built too. Any other value, such as
     * QNull, gives null. A QLong evaluates to its Long here, so QLong(3) gives 3L, whereas
     * evaluateString reads literal 3 for it.
     */
    fun evaluate(lookups: Lookups, value: QValue): Any? = when (value) {
        is FunctionCall -> command(value.command)(lookups, value.command, value.params)
        is FunctionRef -> command(value.command)(lookups, value.command, emptyList())
        is QString -> value.value
        is QLong -> value.value
        is QDouble -> value.value
        is QBoolean -> value.value
        is QArray -> value.value.map { evaluate(lookups, it) }
        else -> null
    }

    /**
     * Forwards to evaluate unchanged, as recurse does.
     */
    fun evalValue(lookups: Lookups, value: QValue): Any? = evaluate(lookups, value)

    fun recurse(lookups: Lookups, value: QValue): Any? = evaluate(lookups, value)

    /** A string, or the literal at a QLong index. */
    fun evaluateString(lookups: Lookups, value: QValue): String =
        if (value is QLong) lookups.literalsLookup[value.value.toInt()] as String else evaluate(lookups, value) as String

    /**
     * Forwards to evaluateString. There, a value that is not an index must evaluate to a String or
     * the cast throws ClassCastException, and an index outside the literals lookup throws as well.
     */
    fun evalString(lookups: Lookups, value: QValue): String = evaluateString(lookups, value)

    /** A property path: the path at a QLong index of the properties lookup, or an array. */
    @Suppress("UNCHECKED_CAST")
    fun evaluateList(lookups: Lookups, value: QValue): List<String> =
        if (value is QLong) lookups.propertiesLookup[value.value.toInt()] as List<String> else evaluate(lookups, value) as List<String>

    /**
     * Forwards to evaluateList. There, the cast to List<String> is unchecked, so a non-string
     * element fails only when it is read; the Long index is narrowed with toInt.
     */
    fun evalList(lookups: Lookups, value: QValue): List<String> = evaluateList(lookups, value)

    /**
     * The automaton at a QLong index of the Aho-Corasick lookup: one map per state, whose
     * one-character keys are its edges with their target states, "fail" its failure link and
     * "accept" 1 when a keyword ends there.
     */
    @Suppress("UNCHECKED_CAST")
    fun evaluateAhoCorasick(lookups: Lookups, value: QValue): AhoCorasickFsm {
        // The value must be a QLong, or the cast throws ClassCastException; the table entry is
        // cast to a list of maps without checking.
        val states = lookups.ahoCorasickLookup[(value as QLong).value.toInt()] as List<Map<String, Int>>
        // Only single-character keys are edges, so "fail" and "accept" are left out. edges and
        // targets are both derived from this one key list, so the characters and their targets
        // stay in the same order.
        val edges = states.map { state -> state.keys.filter { it.length == 1 } }
        // For example, the state {"a": 1, "b": 2} gives edges "ab", targets [1, 2], failure link 0
        // (the root, used when "fail" is missing) and accepting false.
        return AhoCorasickFsm(
            edges = edges.map { it.joinToString("") },
            targets = states.zip(edges) { state, keys -> keys.map { state.getValue(it) } },
            failureLinks = states.map { it["fail"] ?: 0 },
            accepting = states.map { (it["accept"] ?: 0) != 0 },
        )
    }

    /** Pads missing trailing arguments with a default, so optional arguments may be left out. */
    fun argumentsOf(args: List<QValue>, expectedLength: Int, systemNameHead: QValue): List<QValue> =
        if (args.size < expectedLength) args + List(expectedLength - args.size) { systemNameHead } else args

    /**
     * Forwards to argumentsOf, as checkArgs does. With three expected arguments, [x] becomes [x,
     * d, d]; a list that is longer than expected is returned unchanged, not trimmed.
     */
    fun assert(args: List<QValue>, expectedLength: Int, default: QValue): List<QValue> =
        argumentsOf(args, expectedLength, default)

    fun checkArgs(args: List<QValue>, expectedLength: Int, default: QValue): List<QValue> =
        argumentsOf(args, expectedLength, default)

    /** Calls f with a property path and a list of predicates. */
    @Suppress("UNCHECKED_CAST")
    fun buildFunction(lookups: Lookups, args: List<QValue>, f: (PropertyIdentifier, List<Any?>) -> Any?): Any? {
        // Anything other than exactly two arguments throws IllegalArgumentException.
        require(args.size == 2)
        // The path is evaluated before the predicates. The second argument must evaluate to a
        // list, such as a QArray of calls, or the cast throws ClassCastException.
        return f(PropertyIdentifier(evaluateList(lookups, args[0])), evaluate(lookups, args[1]) as List<Any?>)
    }

    /**
     * Forwards to buildFunction.
     */
    fun applyFunction(lookups: Lookups, args: List<QValue>, f: (PropertyIdentifier, List<Any?>) -> Any?): Any? =
        buildFunction(lookups, args, f)

    /**
     * Names are looked up only when a call is evaluated, so an unknown command nested deep in a
     * script fails only when it is reached.
     */
    private fun command(name: String) =
        commands[name] ?: throw IllegalArgumentException("Unknown command $name")
}
