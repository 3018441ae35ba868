package steps

import com.welredor.queryengine.queries.Monoid
import com.welredor.queryengine.queries.QueryNode
import com.welredor.queryengine.queries.SessionViewQueryState

/**
 * Combines the results of one query tagged by session or view: results of the same tag combine
 * through the query's plan, and a result of another tag replaces the earlier one.
 */
class QueryStep(
    private val initialState: SessionViewQueryState,
    private val query: QueryNode,
) : Monoid {
    override fun identity(): Any = initialState

    override fun combine(left: Any?, right: Any?): Any {
        val earlier = left as SessionViewQueryState
        val later = right as SessionViewQueryState
        return when {
            later.uuid == null -> earlier
            earlier.uuid == later.uuid -> SessionViewQueryState(later.uuid, query.toPlan().combine(earlier.m, later.m))
            else -> later
        }
    }
}
