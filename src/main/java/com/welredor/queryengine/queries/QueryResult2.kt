package com.welredor.queryengine.queries

data class QueryResult2(
    val queries: Map<QueryId, QueryState>,
    val errors: List<String>
) {
    /**
     * Prints under the name Result, not QueryResult2.
     */
    override fun toString(): String = "Result(queries=$queries, errors=$errors)"
}
