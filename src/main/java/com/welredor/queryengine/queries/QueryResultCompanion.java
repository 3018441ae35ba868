/*
 * Hands out the shared QueryResultSerializer instance for QueryResult.
 */
package com.welredor.queryengine.queries;

public final class QueryResultCompanion {
  public final kotlinx.serialization.KSerializer serializer() {
    return QueryResultSerializer.INSTANCE;
  }
}
