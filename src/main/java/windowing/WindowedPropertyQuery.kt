package windowing

import app.script.NamedPropertySource
import com.welredor.queryengine.queries.Queries
import com.welredor.queryengine.queries.QueryContext
import com.welredor.queryengine.queries.QueryNode
import com.welredor.queryengine.queries.SessionViewQueryState
import com.welredor.queryengine.queries.StatefulQuery
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.StateNode
import com.welredor.queryengine.state.StringGroup
import com.welredor.queryengine.state.Unbounded

/**
 * Keeps the query's state apart for each value of the property prop (a session or view id), and
 * reports the result of the id that getter reads from the context, tagged with that id.
 */
class WindowedPropertyQuery(
    private val queries: Queries,
    private val prop: List<String>,
    private val getter: (Any?) -> Any?,
    private val query: QueryNode,
) : StatefulQuery {
    override fun update(event: NamedPropertySource, context: QueryContext): CRDTState? {
        val tag = queries.asString(event.getProperty(prop)) ?: return null
        val state = query.asStateful().update(event, context) ?: return null
        return CRDTState(StateNode(null, StringGroup(Unbounded(mapOf<Comparable<*>, CRDTState>(tag to state)))))
    }

    override fun result(state: CRDTState?, context: QueryContext): Any {
        val tag = getter(context) as String?
            ?: return SessionViewQueryState(null, query.toPlan().identity())
        return SessionViewQueryState(tag, query.asStateful().result(state?.extractQueryMap()?.get(tag) as CRDTState?, context))
    }
}
