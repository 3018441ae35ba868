package com.welredor.queryengine.queries;

/**
 * Holds two queries and the combiner that joins them.
 */
public final class QueryTriple {
  public final QueryNode leftQuery;
  public final H5.p_2 combiner;
  public final QueryNode rightQuery;

  public QueryTriple(QueryNode leftQuery, H5.p_2 combiner, QueryNode rightQuery) {
    this.leftQuery = leftQuery;
    this.combiner = combiner;
    this.rightQuery = rightQuery;
  }
}
