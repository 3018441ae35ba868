/*
 * Serializable holder of a single boolean query result, with equality based on the value.
 * QueryResultSerializer builds it through the seenFields constructor, which rejects input that
 * lacks the field.
 */
package com.welredor.queryengine.queries;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable(with = QueryResultSerializer.class)
public final class QueryResult {
  public static final QueryResultCompanion Companion = new QueryResultCompanion();
  /**
   * This field is required in the serialized form; the seenFields constructor enforces it.
   */
  public final boolean result;

  /**
   * Bit 0 of seenFields must be set. Otherwise throwMissingFieldException throws and the
   * constructor never assigns result.
   */
  public QueryResult(int seenFields, boolean result) {
    // The "result" field is required
    if (1 != (seenFields & 1)) {
      PluginExceptionsKt.throwMissingFieldException(seenFields, 1, QueryResultSerializer.descriptor);
    }
    this.result = result;
  }

  /**
   * Direct constructor that makes no field check.
   */
  public QueryResult(boolean result) {
    this.result = result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof QueryResult)) {
      return false;
    }
    QueryResult queryResult = (QueryResult) o;
    return this.result == queryResult.result;
  }

  @Override
  public final int hashCode() {
    // true hashes to 1 and false to 0, which matches equals.
    int i = this.result ? 1 : 0;
    if (i != 0) {
      return 1;
    }
    return i;
  }

  @Override
  public final String toString() {
    return "QueryResult(result=" + this.result + ')';
  }
}
