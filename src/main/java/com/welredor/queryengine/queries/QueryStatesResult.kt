package com.welredor.queryengine.queries

data class QueryStatesResult(
    val queries: Map<QueryId, QueryState>,
    val errors: List<String>
) {
    /**
     * Prints under the name Result, not QueryStatesResult.
     */
    override fun toString(): String = "Result(queries=$queries, errors=$errors)"
}
