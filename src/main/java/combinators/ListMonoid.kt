package combinators

import com.welredor.queryengine.queries.Monoid
import com.welredor.queryengine.queries.QueryNode

/**
 * Combines lists of results position by position, each through the plan of the query at that
 * position; the identity lists each plan's identity.
 */
class ListMonoid(
    private val identities: List<Any?>,
    private val queries: List<QueryNode>,
) : Monoid {
    override fun identity(): Any = identities

    override fun combine(left: Any?, right: Any?): Any =
        queries.mapIndexed { index, query ->
            query.toPlan().combine((left as List<*>)[index], (right as List<*>)[index])
        }
}
