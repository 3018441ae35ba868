package state

import com.welredor.queryengine.queries.Monoid

/**
 * Merges maps of results; on a shared key the right map wins.
 */
class StateMap(private val identity: Map<*, *>) : Monoid {
    override fun identity(): Any = identity

    override fun combine(left: Any?, right: Any?): Any = (left as Map<*, *>) + (right as Map<*, *>)
}
