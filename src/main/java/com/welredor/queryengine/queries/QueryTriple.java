/*
 * Plain holder of two query nodes and the Function2 placed between them; it has no behavior of its
 * own.
 */
package com.welredor.queryengine.queries;

import kotlin.jvm.functions.Function2;

public final class QueryTriple {
  public final QueryNode leftQuery;
  public final Function2 combiner;
  public final QueryNode rightQuery;

  public QueryTriple(QueryNode leftQuery, Function2 combiner, QueryNode rightQuery) {
    this.leftQuery = leftQuery;
    this.combiner = combiner;
    this.rightQuery = rightQuery;
  }
}
