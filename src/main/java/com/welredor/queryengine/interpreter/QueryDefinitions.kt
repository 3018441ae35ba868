package com.welredor.queryengine.interpreter

import kotlinx.serialization.Serializable

/**
 * The two nullable lookups default to null, so JSON without them still decodes. Each query is a
 * FunctionCall, and the lookups hold the literals, property paths, keyword automata and
 * subexpressions that its arguments point at by index.
 */
@Serializable
public data class QueryDefinitions(
    val queries: Map<String, @Serializable(with = QJsonSerializer::class) QValue>,
    val literalsLookup: List<String>,
    val eventsLookup: List<String>,
    val propertiesLookup: List<List<String>>,
    val ahoCorasickLookup: List<List<Map<String, Int>>>? = null,
    val eventSegments: Map<String, List<String>>,
    val stateSyncReplays: List<String>,
    val subexpressionsLookup: List<@Serializable(with = QJsonSerializer::class) QValue>? = null,
)
