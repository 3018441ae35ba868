/*
 * A deferred action that runs the given events through all of the user's query states, external
 * states and effects with the All strategy, returning the result of processAll.
 */
package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda
import app.script.NamedPropertySource

internal class QueryManagerProcessAction(
    private val manager: QueryManagerImpl,
    private val userState: UserState,
    private val events: List<NamedPropertySource>
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = manager.queryProcessor
        .processAll(
            userState.internalQueryStates,
            userState.externalStateMap,
            userState.effects,
            events,
            QueryProcessor.QueryProcessStrategy.All
        )
}
