/*
 * Merges the CRDT states of two sides. The infix append, delta and join operators each pick a
 * CrdtOps combiner and a node function and run both states through CrdtOps.combineValues.
 * combineNodes tidies a combined node, and combineGroups merges two group payloads of one kind key
 * by key through combineMaps. combineLists cuts slot lists into per-command segments with splitAt.
 */
package com.welredor.queryengine.state

import java.util.ArrayList
import java.util.HashMap
import kotlin.math.max

@SuppressWarnings("MaxLineLength")
object Munger {
    /**
     * A NoValue result or an empty payload gives null, checked first. An empty tuple survives,
     * mapped through clean, only while commands are attached, and otherwise becomes NoValue.
     * Anything else is mapped through clean.
     */
    fun combineNodes(
        l: StateCombiner,
        a: Maybe,
        b: Maybe,
        definition: PrimitiveCommands?,
    ): Maybe? {
        return CrdtOps.combineValues(l, a, b, MungerImplCombineNodesE1(l, definition))
            .takeIf { it != NoValue }
            ?.let {
                when {
                    (it.value() as StateNode?)?.payload?.isEmpty() == true -> null
                    // Hack to remove item if we only have an empty group
                    ((it.value() as StateNode?)?.payload as? Tuple)?.value?.isEmpty() == true -> if (
                        (it.value() as StateNode?)?.commands !=
                        null
                    ) {
                        it.map(clean)
                    } else {
                        NoValue
                    }

                    else -> it.map(clean)
                }
            }
    }

    /**
     * Both sides must be the same group kind. Mixed kinds, or limited groups with different n,
     * yield an Error value rather than an exception.
     */
    fun combineGroups(
        g: StateValue,
        g1: StateValue,
        p: (CRDTState?, CRDTState?) -> CRDTState?,
    ): Maybe = when {
        g is Unbounded && g1 is Unbounded ->
            combineMaps(p, g.value, g1.value)
                .takeUnless { it.isEmpty() }
                ?.let { Unbounded(it) }
                ?.let { Value(it) }
                ?: NoValue

        g is Windowed && g1 is Windowed -> {
            val group = combineMaps(p, g.group, g1.group)

            // The merged window keeps the smaller key, or whichever one is present: keys 4 and 9
            // give 4, and null and 9 give 9.
            val key = when {
                group.isEmpty() -> null
                g.key == null -> g1.key
                g1.key != null -> minOf(g.key as Comparable<Any>, g1.key as Comparable<Any>)
                else -> g.key
            }

            group
                .takeUnless { it.isEmpty() }
                ?.let { Windowed(key, it) }
                ?.let { Value(it) }
                ?: NoValue
        }

        g is CountLimit && g1 is CountLimit -> {
            if (g.n == g1.n) {
                val newGroup = combineMaps(p, g.group, g1.group)

                val oldLimit = g1.limit
                // Limits merge to the smaller one: 3 and 5 give 3.
                val newLimit = when {
                    g.limit == null -> oldLimit
                    oldLimit != null -> minOf(g.limit as Comparable<Any>, oldLimit as Comparable<Any>)
                    else -> g.limit
                }

                val newG = g.copy(limit = newLimit, group = newGroup)

                // The result is dropped only when the merged group is empty and the limit equals
                // g1's own. With g.limit 3 and g1.limit 5, an empty group still yields a Value.
                if (newGroup.isEmpty() && newLimit == oldLimit) {
                    NoValue
                } else {
                    Value(newG)
                }
            } else {
                Error("non matching counts")
            }
        }

        // Same rules as CountLimit: n must match, the smaller limit is kept, and NoValue is
        // returned only for an empty group with g1's limit unchanged.
        g is UniqueLimit && g1 is UniqueLimit -> {
            if (g.n == g1.n) {
                val newGroup = combineMaps(p, g.group, g1.group)

                val oldLimit = g1.limit
                val newLimit = when {
                    g.limit == null -> oldLimit
                    oldLimit != null -> minOf(g.limit as Comparable<Any>, oldLimit as Comparable<Any>)
                    else -> g.limit
                }

                val newG = g.copy(limit = newLimit, group = newGroup)

                if (newGroup.isEmpty() && newLimit == oldLimit) {
                    NoValue
                } else {
                    Value(newG)
                }
            } else {
                Error("non matching counts")
            }
        }

        else -> Error("non matching group types")
    }

    /**
     * Each key goes to p with both states, using null for the side that lacks it. Keys for which p
     * returns null are left out.
     */
    @Suppress("UNCHECKED_CAST")
    private fun combineMaps(
        p: (CRDTState?, CRDTState?) -> CRDTState?,
        group: Map<Comparable<*>, CRDTState>,
        group1: Map<Comparable<*>, CRDTState>,
    ): Map<Comparable<*>, CRDTState> {
        // This is a merge walk over two key-sorted lists. It advances the list with the smaller
        // head key, or both lists when the keys are equal. Results are appended after each
        // recursive call, so the output is not in key order; that is harmless because it ends in a
        // hash map.
        fun combineSortedLists(
            list0: List<Pair<Comparable<*>, CRDTState>>,
            list1: List<Pair<Comparable<*>, CRDTState>>,
        ): List<Pair<Comparable<*>, CRDTState?>> =
            when {
                list0.isEmpty() -> list1.map { (key, v) -> key to p(null, v) }
                list1.isEmpty() -> list0.map { (key, v) -> key to p(v, null) }
                else -> {
                    val (key, v) = list0.first()
                    val (key2, v2) = list1.first()

                    when {
                        (key as Comparable<Any>) < key2 -> {
                            combineSortedLists(
                                list0.subList(1, list0.size),
                                list1,
                            ) + (key to p(v, null))
                        }

                        key > key2 -> {
                            combineSortedLists(
                                list0,
                                list1.subList(1, list1.size),
                            ) + (key2 to p(null, v2))
                        }

                        else -> {
                            combineSortedLists(
                                list0.subList(1, list0.size),
                                list1.subList(1, list1.size),
                            ) + (key2 to p(v, v2))
                        }
                    }
                }
            }

        // Merging {a:1, c:2} and {b:3, c:4} calls p(1, null) for a, p(null, 3) for b and p(2, 4)
        // for c.
        val combined = combineSortedLists(group.toListAndSort(), group1.toListAndSort())
        val map = HashMap<Comparable<*>, CRDTState>(combined.size, 1.0F)
        for ((k, v) in combined) {
            if (v != null) {
                map[k] = v
            }
        }
        return map
    }

    private fun combineStates(
        l: StateCombiner,
        a: CRDTState,
        b: CRDTState,
        p: (StateNode, StateNode) -> Maybe?,
    ): CRDTState = CRDTState(
        CrdtOps.combineValues(
            l,
            a.state,
            b.state,
            MungerImplCombineImpl(p),
        ),
    )

    private val EMPTY_LIST = listOf<Any?>()

    /**
     * A short list is padded with NoValue up to n and leaves an empty rest, so [x, y] with n 3
     * gives [x, y, NoValue] and []. A longer list such as [a, b, c, d, e] with n 2 gives [a, b]
     * and [c, d, e].
     */
    private fun splitAt(
        n: Int,
        l: List<Any?>,
    ): Pair<List<Any?>, List<Any?>> {
        val listCapacity = max(0, l.size - n)

        return when (l.size) {
            n -> l to EMPTY_LIST
            else ->
                if (l.size < n) {
                    val list = ArrayList<Any?>(n)

                    val padAmount = n - l.size

                    for (i in l) {
                        list.add(i)
                    }

                    repeat(padAmount) { list.add(NoValue) }

                    list to EMPTY_LIST
                } else {
                    val firstList = ArrayList<Any?>(n)
                    val secondList = ArrayList<Any?>(listCapacity)

                    for (i in 0 until n) {
                        firstList.add(l[i])
                    }

                    for (i in n until n + listCapacity) {
                        secondList.add(l[i])
                    }

                    firstList to secondList
                }
        }
    }

    /**
     * Each command in defs takes its n slots from the front of both lists; once defs run out, all
     * remaining slots are combined as Add(1). With defs Add(2) then a command with n 1, over four
     * slots, slots 0–1 use Add(2), slot 2 uses the second command and slot 3 uses Add(1). Padding
     * makes the output at least as long as the sum of the commands' n values.
     */
    fun combineLists(
        l: StateCombiner,
        defs: List<Aggregate>,
        f: List<Any?>,
        s: List<Any?>,
    ): List<Any?> {
        val head = defs.firstOrNull()

        return when {
            head == null -> l.combine(Add(1), f, s)
            else -> {
                val (firstA, remainingA) = splitAt(head.n, f)
                val (firstB, remainingB) = splitAt(head.n, s)

                val x = l.combine(head, firstA, firstB)

                x + combineLists(l, defs.subList(1, defs.size), remainingA, remainingB)
            }
        }
    }

    /**
     * Keys are sorted ascending and must be mutually comparable; zero or one entry skips the sort.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<Comparable<*>, CRDTState>.toListAndSort(): ArrayList<Pair<Comparable<*>, CRDTState>> =
        ArrayList<Pair<Comparable<*>, CRDTState>>(size)
            .also { list ->
                forEach { key, state ->
                    list.add(key to state)
                }
            }
            .also { list ->
                if (list.size > 1) {
                    list.sortBy { it.first as Comparable<Any> }
                }
            }

    /**
     * append uses CrdtOps.MIN_OP, and delta and join below use MAX_OP and SUM_OP, each with the
     * node function of the same name.
     */
    infix fun CRDTState.append(r: CRDTState): CRDTState =
        combineStates(CrdtOps.MIN_OP, this, r, append)

    infix fun CRDTState.delta(r: CRDTState): CRDTState =
        combineStates(CrdtOps.MAX_OP, this, r, delta)

    infix fun CRDTState.join(r: CRDTState): CRDTState =
        combineStates(CrdtOps.SUM_OP, this, r, join)
}
