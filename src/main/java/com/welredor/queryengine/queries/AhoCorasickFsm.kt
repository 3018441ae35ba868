package com.welredor.queryengine.queries

/**
 * A keyword automaton: edges[s] lists the characters leaving state s, targets[s] their target
 * states in the same order, failureLinks[s] the state to fall back to and accepting[s] whether a
 * keyword ends at s. State 0 is the root.
 */
class AhoCorasickFsm(
    val edges: List<String>,
    val targets: List<List<Int>>,
    val failureLinks: List<Int>,
    val accepting: List<Boolean>,
)
