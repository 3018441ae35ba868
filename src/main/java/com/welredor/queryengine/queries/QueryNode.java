/*
 * Node that evaluates an input and exposes a plan and a stateful form.
 */
package com.welredor.queryengine.queries;

public interface QueryNode {
    ResultValue evaluate(QueryContext context, Object inputValue);

    Monoid toPlan();

    StatefulQuery asStateful();
}
