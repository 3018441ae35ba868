/*
 * Wraps a stateful source and a monoid as a query node, and turns the source's raw result into a
 * ResultValue according to variant. Variants 0, 1, 5 and 6 pass the result as a number to the
 * Function1 held in argument, with variants 0 and 1 converting it to a long first. Variant 2
 * passes the map's entry count. Variants 3 and 4 fold a list, and any other variant folds the
 * values of a TimeWindowMonoidState; the fold goes through the QueryNode held in argument, which
 * then evaluates the folded value. The type of argument must therefore fit the variant.
 */
package com.welredor.queryengine.queries;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class AggregateQuery implements QueryNode {
  public final int variant;
  public final Object argument;
  public final Monoid monoid;
  public final StatefulQuery source;

  public AggregateQuery(Monoid monoid, StatefulQuery source, Object argument, int variant) {
    this.variant = variant;
    this.argument = argument;
    this.monoid = monoid;
    this.source = source;
  }

  @Override
  public final StatefulQuery asStateful() {
    return source;
  }

  @Override
  public final Monoid toPlan() {
    return monoid;
  }

  @Override
  public final ResultValue evaluate(QueryContext context, Object result) {
    // argument is cast differently in each variant, so if the variant and the type of argument do
    // not match, this fails here with ClassCastException rather than at construction.
    switch (variant) {
      case 0:
        {
          Long value = ((Number) result).longValue();
          return ResultValue.toQueryResult(((Function1) this.argument).invoke(value));
        }
      case 1:
        {
          Long value = ((Number) result).longValue();
          return ResultValue.toQueryResult(((Function1) this.argument).invoke(value));
        }
      case 2:
        {
          // Only the number of entries matters; the keys and values are ignored.
          Integer size = ((Map) result).size();
          return ResultValue.toQueryResult(((Function1) this.argument).invoke(size));
        }
      case 3:
        {
          Iterable iterable = (List) result;
          QueryNode inner = (QueryNode) this.argument;
          // The fold starts from the inner plan's identity, so an empty list makes the inner node
          // evaluate that identity. For example, with a summing plan and the list [2, 3], the node
          // evaluates 5.
          Object accumulated = inner.toPlan().identity();
          for (Object item : iterable) {
            accumulated = inner.toPlan().combine(accumulated, item);
          }
          return inner.evaluate(context, accumulated);
        }
      case 4:
        {
          Iterable iterable = (List) result;
          QueryNode inner = (QueryNode) this.argument;
          Object accumulated = inner.toPlan().identity();
          for (Object item : iterable) {
            accumulated = inner.toPlan().combine(accumulated, item);
          }
          return inner.evaluate(context, accumulated);
        }
      case 5:
        {
          Number number = (Number) result;
          return ResultValue.toQueryResult(((Function1) this.argument).invoke(number));
        }
      case 6:
        {
          Number number = (Number) result;
          return ResultValue.toQueryResult(((Function1) this.argument).invoke(number));
        }
      default:
        {
          Iterable iterable = ((TimeWindowMonoidState) result).getM().values();
          QueryNode inner = (QueryNode) this.argument;
          Object accumulated = inner.toPlan().identity();
          for (Object item : iterable) {
            accumulated = inner.toPlan().combine(accumulated, item);
          }
          return inner.evaluate(context, accumulated);
        }
    }
  }
}
