package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QueryDefinitions
import kotlinx.serialization.Serializable

/**
 * Pairs the query definitions with string-keyed metadata, and both are serialized together as one
 * object.
 */
@Serializable
public data class ProjectDefinition(
  val queries: QueryDefinitions,
  val queriesMetadata: Map<String, Any?>
)
