package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QueryDefinitions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pairs the query definitions with the checksum of each query, and both are serialized together
 * as one object.
 */
@Serializable
public data class ProjectDefinition(
  val queries: QueryDefinitions,
  @SerialName("queries_metadata")
  val queriesMetadata: Map<String, String>
)
