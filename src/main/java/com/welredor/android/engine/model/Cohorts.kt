package com.welredor.android.engine.model

import com.welredor.queryengine.queries.QueryStates

/**
 * The user's cohorts: the ids of the queries whose result is true.
 */
internal fun QueryStates.cohorts(): List<String> = segments().toList()
