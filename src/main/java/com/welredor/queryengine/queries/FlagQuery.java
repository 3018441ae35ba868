/*
 * Query node that looks up a boolean flag in the evaluation context's first-party data, first by
 * namespace and then by key, and returns it as a BooleanResult. When forceUpdate is set or the
 * flag is true, it also calls the context's effect with namespace, key and value before returning.
 * The raw result argument is not read. The stateful source and the monoid are only handed back
 * through asStateful and toPlan.
 */
package com.welredor.queryengine.queries;

import java.util.Map;

import kotlin.jvm.functions.Function3;

public final class FlagQuery implements QueryNode {
  public final Queries model;
  public final String namespace;
  public final String key;
  public final boolean forceUpdate;
  public final String value;
  public final Monoid monoid;
  public final StatefulQuery source;

  public FlagQuery(Monoid monoid, StatefulQuery source, Queries model, String namespace, String key, boolean forceUpdate, String value) {
    this.model = model;
    this.namespace = namespace;
    this.key = key;
    this.forceUpdate = forceUpdate;
    this.value = value;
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
    String namespace = this.namespace;
    String key = this.key;
    EvaluationContext evaluationContext = (EvaluationContext) context;
    Map namespaceData = (Map) evaluationContext.getFirstPartyData().get(namespace);
    Boolean flag;
    boolean insidePlatformData;
    // A missing namespace map or a missing key counts as false instead of failing.
    if (namespaceData != null && (flag = (Boolean) namespaceData.get(key)) != null) {
      insidePlatformData = flag;
    } else {
      insidePlatformData = false;
    }
    if (forceUpdate || insidePlatformData) {
      ((Function3) evaluationContext.getEffect()).invoke(namespace, key, value);
    }
    return ResultValue.toQueryResult(insidePlatformData);
  }
}
