package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.OpaqueQuery
import kotlinx.serialization.Serializable

/**
 * The two nullable lookups default to null, so JSON without them still decodes.
 */
@Serializable
public data class QueryDefinitions(
    val queries: Map<String, OpaqueQuery>,
    val literalsLookup: List<String>,
    val eventsLookup: List<String>,
    val propertiesLookup: List<String>,
    val ahoCorasickLookup: List<String>? = null,
    val eventSegments: Map<String, List<String>>,
    val stateSyncReplays: List<String>,
    val subexpressionsLookup: List<String>? = null,
)
