package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** One step of parsing a state: a value, a failure message, or nothing. */
sealed class Result<out T>

data class ResultValue<out T>(val value: T) : Result<T>()

data class ResultException(val message: String) : Result<Nothing>()

object ResultEmpty : Result<Nothing>()

/** A parsed group node. */
typealias CommandT = StateNode

/** How a parsed group is keyed and wrapped. */
internal class GroupParse(val key: (String) -> Comparable<*>?, val wrap: (StateValue) -> StatePayload)

/** Number-keyed groups (NumberGroup). */
internal val PRODUCT_OP = GroupParse(CrdtOps::parseNumber, ::NumberGroup)

/** String-keyed groups (StringGroup); an empty cutoff stands for none. */
internal val JOIN_OP = GroupParse({ it }, ::StringGroup)

/**
 * Builds the group node of a serialized group: the group command gives its kind ("w" windowed,
 * "uN" unique limit, "xN" count limit) and key is its cutoff.
 */
internal fun parseGroupCommand(
    key: Comparable<*>?,
    cmds: List<Aggregate>?,
    groupCmdString: String,
    obj: JsonObject,
    operation: GroupParse,
): CommandT {
    val group = obj.entries.associate { (k, v) -> operation.key(k) as Comparable<*> to CrdtOps.parseNode(v) }
    val cutoff = key?.takeUnless { it == "" }
    val n = groupCmdString.drop(1).ifEmpty { "1" }.toInt()
    val value = when (groupCmdString.first()) {
        'w' -> Windowed(cutoff, group)
        'u' -> UniqueLimit(n, cutoff, group)
        'x' -> CountLimit(n, cutoff, group)
        else -> throw IllegalArgumentException("Unknown group command $groupCmdString")
    }
    return StateNode(cmds?.let(::PrimitiveCommands), operation.wrap(value))
}

/**
 * The three ways two states are combined, and the parser of serialized states.
 */
object CrdtOps {
    /** Appends a new event's state: sums, products, minima and maxima of the slots. */
    val MIN_OP: StateCombiner = Combiner(0)

    /** What changed from a previous state: slots and keys that differ, NoValue elsewhere. */
    val MAX_OP: StateCombiner = Combiner(1)

    /** Joins replicas of one state: every slot keeps the larger value, minima the smaller. */
    val SUM_OP: StateCombiner = Combiner(2)

    /**
     * Combines two state values; f combines the nodes when both sides hold one.
     */
    fun combineValues(l: StateCombiner, a: Maybe, b: Maybe, f: (StateNode, StateNode) -> Maybe): Maybe =
        l.merge(a, b) { x: Maybe, y: Maybe -> f(x.value() as StateNode, y.value() as StateNode) } ?: NoValue

    /**
     * Reads a state written by toJson and simplifyJson: null is no value, a number a one-slot
     * tuple, a string an error (or a node of commands only), an object a group, and an array a node
     * with its commands first.
     */
    fun parseNode(parsed: JsonElement): CRDTState = when (parsed) {
        is JsonNull -> CRDTState.EMPTY
        is JsonObject -> CRDTState(parseGroup(null, listOf(parsed)))
        is JsonArray -> parseArray(parsed)
        is JsonPrimitive ->
            if (parsed.isString) {
                parsePrimitiveCommands(parsed.content)?.let { CRDTState(StateNode(PrimitiveCommands(it), Tuple(emptyList()))) }
                    ?: CRDTState(Error(parsed.content))
            } else {
                CRDTState(null, Tuple(listOf(toMaybe(fold(parsed, ParseTupleElement1, ParseTupleElement2, ParseTupleElement3, ParseTupleElement4, ParseTupleElement5)))))
            }
    }

    private fun parseArray(array: JsonArray): CRDTState {
        val first = array.firstOrNull()
        val commands = (first as? JsonPrimitive)?.takeIf { it.isString }?.let { parsePrimitiveCommands(it.content) }
        val rest = if (commands != null) array.drop(1) else array
        return if (rest.lastOrNull() is JsonObject) {
            CRDTState(parseGroup(commands, rest))
        } else {
            val slots = rest.map { toMaybe(fold(it, ParseTupleElement1, ParseTupleElement2, ParseTupleElement3, ParseTupleElement4, ParseTupleElement5)) }
            CRDTState(commands, Tuple(slots))
        }
    }

    /** elements: [groupCommand, cutoff, groupObject], or the group object alone when unbounded. */
    private fun parseGroup(commands: List<Aggregate>?, elements: List<JsonElement>): Maybe {
        val obj = elements.last() as JsonObject
        if (elements.size == 1) {
            val strings = HashMap<String, CRDTState>()
            obj.forEach(ParseUnboundedStringGroup1(strings))
            val numbers = strings.keys.map(::parseNumber)
            val payload = if (numbers.all { it != null }) {
                NumberGroup(Unbounded(numbers.zip(strings.values) { k, v -> k as Comparable<*> to v }.toMap()))
            } else {
                StringGroup(Unbounded(strings as Map<Comparable<*>, CRDTState>))
            }
            return Value(StateNode(commands?.let(::PrimitiveCommands), payload))
        }
        require(elements.size == 3) { "Bad group: $elements" }
        val groupCmd = (elements[0] as JsonPrimitive).content
        val cmds = commands ?: emptyList()
        val parsed = fold(
            elements[1],
            ParseFromCutoff1(cmds, groupCmd, obj),
            ParseFromCutoff2(cmds, groupCmd, obj),
            ParseFromCutoff3(cmds, groupCmd, obj),
            ParseFromCutoff4,
            ParseFromCutoff5,
        )
        return when (parsed) {
            is ResultValue -> Value(if (commands == null) parsed.value.copy(commands = null) else parsed.value)
            is ResultException -> Error(parsed.message)
            ResultEmpty -> NoValue
        }
    }

    private fun toMaybe(result: Result<NumberValue>): Maybe = when (result) {
        is ResultValue -> Value(result.value)
        is ResultException -> Error(result.message)
        ResultEmpty -> NoValue
    }

    /** Calls the handler for the kind of JSON element: null, string, number, array or object. */
    private fun <T> fold(
        element: JsonElement,
        onNull: () -> T,
        onString: (String) -> T,
        onNumber: (NumberValue) -> T,
        onArray: (JsonArray) -> T,
        onObject: (JsonObject) -> T,
    ): T = when (element) {
        is JsonNull -> onNull()
        is JsonArray -> onArray(element)
        is JsonObject -> onObject(element)
        is JsonPrimitive ->
            if (element.isString) onString(element.content)
            else parseNumber(element.content)?.let(onNumber) ?: onString(element.content)
    }

    /** "3" is an IntNumber, "2.5" or "1E10" a FloatNumber; anything else gives null. */
    fun parseNumber(text: String): NumberValue? =
        text.toLongOrNull()?.let(::IntNumber) ?: text.toDoubleOrNull()?.let(::FloatNumber)

    private val COMMAND = Regex("(?:b(-?[0-9.E]+))?([pmvn])([0-9]*)")

    /** "b5p2m" gives Add(2, bound 5) then Mul(1); a string that is not made of commands gives null. */
    private fun parsePrimitiveCommands(text: String): List<Aggregate>? {
        if (text.isEmpty()) return null
        val commands = ArrayList<Aggregate>()
        var position = 0
        while (position < text.length) {
            val match = COMMAND.matchAt(text, position) ?: return null
            val bound = match.groupValues[1].takeIf { it.isNotEmpty() }?.let { parseNumber(it) ?: return null }
            val n = match.groupValues[3].ifEmpty { "1" }.toInt()
            commands += when (match.groupValues[2]) {
                "p" -> Add(n, bound)
                "m" -> Mul(n, bound)
                "v" -> CombineFn(n)
                else -> MinAggregate(n)
            }
            position = match.range.last + 1
        }
        return commands
    }

    /**
     * kind 0 appends, 1 takes the delta of the first state against the second, 2 joins.
     */
    private class Combiner(private val kind: Int) : StateCombiner {
        override fun merge(a: Maybe?, b: Maybe?, reduce: Function2<*, *, *>): Maybe? {
            val left = a ?: NoValue
            val right = b ?: NoValue
            @Suppress("UNCHECKED_CAST")
            val f = reduce as (Maybe, Maybe) -> Maybe?
            return when {
                left is Error -> left
                right is Error -> if (kind == 1) left.takeUnless { it is NoValue } else right
                left is NoValue -> if (kind == 1 || right is NoValue) null else right
                right is NoValue -> left
                else -> f(left, right)
            }
        }

        override fun combine(monoid: Aggregate, a: List<*>, b: List<*>): List<Maybe> =
            (0 until maxOf(a.size, b.size)).map { i ->
                val x = a.getOrNull(i) as Maybe? ?: NoValue
                val y = b.getOrNull(i) as Maybe? ?: NoValue
                when {
                    x is Error -> x
                    kind == 1 -> if (x is NoValue || x == y) NoValue else x
                    y is Error -> y
                    x is NoValue -> y
                    y is NoValue -> x
                    else -> Value(operation(monoid)(x.value() as NumberValue, y.value() as NumberValue))
                }
            }

        private fun operation(monoid: Aggregate): (NumberValue, NumberValue) -> NumberValue = when (monoid) {
            is Add -> if (kind == 0) CombinationAppendOperation1(monoid) else CombinationJoinOperation1(monoid)
            is Mul -> if (kind == 0) CombinationAppendOperation2(monoid) else CombinationJoinOperation2(monoid)
            is MinAggregate -> { x, y -> if (x <= y) x else y }
            else -> { x, y -> x.max(y) }
        }
    }
}
