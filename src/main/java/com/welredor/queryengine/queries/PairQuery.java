/*
 * Stateful query built from two sub-queries. update feeds the same event to the stateful forms of
 * both sources, left and then right, and merges the two resulting states with
 * Queries.combineStates. result reads the merged state back as a map, takes the left and right
 * sub-states from the keys "a" and "b", and asks leftQuery and rightQuery for their own results,
 * which it returns as a Pair. Without a state map it returns instead the Pair of both plans'
 * identities. Both variants behave the same.
 */
package com.welredor.queryengine.queries;

import java.util.Map;

import kotlin.Pair;

import com.welredor.queryengine.state.CRDTState;
import app.script.NamedPropertySource;

public final class PairQuery implements StatefulQuery {
  public final int variant;
  public final Queries combiner;
  public final QueryNode leftSource;
  public final QueryNode rightSource;
  public final QueryNode leftQuery;
  public final QueryNode rightQuery;

  public PairQuery(Queries combiner, QueryNode leftSource, QueryNode rightSource, QueryNode leftQuery, QueryNode rightQuery, int variant) {
    this.variant = variant;
    this.combiner = combiner;
    this.leftSource = leftSource;
    this.rightSource = rightSource;
    this.leftQuery = leftQuery;
    this.rightQuery = rightQuery;
  }

  @Override
  public final CRDTState update(NamedPropertySource event, QueryContext context) {
    switch (variant) {
      case 0:
        {
          // The left source is updated before the right one, so any effects the sources trigger
          // happen in that order.
          CRDTState leftState = leftSource.asStateful().update(event, context);
          CRDTState rightState = rightSource.asStateful().update(event, context);
          return Queries.combineStates(combiner, leftState, rightState);
        }
      default:
        {
          CRDTState leftState = leftSource.asStateful().update(event, context);
          CRDTState rightState = rightSource.asStateful().update(event, context);
          return Queries.combineStates(combiner, leftState, rightState);
        }
    }
  }

  @Override
  public final Object result(CRDTState state, QueryContext context) {
    switch (variant) {
      case 0:
        {
          Map map;
          // A null state, or a state whose query map is null, gives the Pair of identities instead
          // of failing.
          if (state != null) {
            map = state.extractQueryMap();
          } else {
            map = null;
          }
          QueryNode rightQuery = this.rightQuery;
          QueryNode leftQuery = this.leftQuery;
          Pair pair;
          // The two halves of the state are stored under "a" and "b"
          if (map != null) {
            // A missing "a" or "b" key passes null to that sub-query's result method, and that
            // method decides what null means.
            Object left = leftQuery.asStateful().result((CRDTState) map.get("a"), context);
            Object right = rightQuery.asStateful().result((CRDTState) map.get("b"), context);
            pair = new Pair<>(left, right);
          } else {
            Object left = leftQuery.toPlan().identity();
            Object right = rightQuery.toPlan().identity();
            pair = new Pair<>(left, right);
          }
          return pair;
        }
      default:
        {
          Map map;
          if (state != null) {
            map = state.extractQueryMap();
          } else {
            map = null;
          }
          QueryNode rightQuery = this.rightQuery;
          QueryNode leftQuery = this.leftQuery;
          return map != null
              ? new Pair<>(leftQuery.asStateful().result((CRDTState) map.get("a"), context),
              rightQuery.asStateful().result((CRDTState) map.get("b"), context))
              : new Pair<>(leftQuery.toPlan().identity(), rightQuery.toPlan().identity());
        }
    }
  }
}
