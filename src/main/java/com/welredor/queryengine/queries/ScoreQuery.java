/*
 * Query node with two evaluation modes, chosen by variant. Variant 0 ignores the raw result. It
 * computes a logistic score from the context's segment activations and from the weight table found
 * in the context's aliases under key, then passes the score to transform. Any other variant
 * expects a Pair: it evaluates the two halves with the QueryNodes held in model and key, adds
 * their values as longs and passes the total to transform. In both modes the output of transform
 * must be a Number or a Boolean, or toQueryResult throws.
 */
package com.welredor.queryengine.queries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class ScoreQuery implements QueryNode {
  public final int variant;
  public final Function1 transform;
  public final Object model;
  public final Object key;
  public final Monoid monoid;
  public final StatefulQuery source;

  public ScoreQuery(Monoid monoid, StatefulQuery source, Function1 transform, Object model, Object key, int variant) {
    this.variant = variant;
    this.transform = transform;
    this.model = model;
    this.key = key;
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
    switch (variant) {
      case 0:
        {
          EvaluationContext evaluationContext = (EvaluationContext) context;
          Map segmentActivations = evaluationContext.getSegmentActivations();
          Map aliases = evaluationContext.getAliases();
          // In variant 0, key must be a String. An unknown alias gives an empty table, so no
          // segment matches and the score stays 0.0 instead of the logistic 0.5.
          Map weights = (Map) aliases.get((String) key);
          if (weights == null) {
            weights = MapsKt.emptyMap();
          }
          boolean empty = segmentActivations.isEmpty();
          double score = 0.0;
          if (!empty) {
            // The outer loop only looks for the first group that has an active segment with a
            // weight. Once such a group is found, the score is computed over all groups and the
            // break ends the search.
            entries: for (Map.Entry entry : (Set<Map.Entry>) segmentActivations.entrySet()) {
              String group = (String) entry.getKey();
              Iterable segments = (List) entry.getValue();
              if (segments instanceof Collection && ((Collection) segments).isEmpty()) {
                continue;
              }
              // Score only when at least one active segment has a weight
              Iterator iterator = segments.iterator();
              String segment;
              Map groupWeights;
              do {
                if (!iterator.hasNext()) {
                  continue entries;
                }
                segment = (String) iterator.next();
                groupWeights = (Map) weights.get(group);
              } while (groupWeights == null || !groupWeights.containsKey(segment));
              // Each group's sum adds the weights of its active segments, and a segment with no
              // weight counts as 0. For example, segments [s1, s2] where only s1 has a weight,
              // 0.4, give 0.4.
              ArrayList sums = new ArrayList<>(segmentActivations.size());
              for (Map.Entry sumEntry : (Set<Map.Entry>) segmentActivations.entrySet()) {
                String sumGroup = (String) sumEntry.getKey();
                double sum = 0.0;
                for (String activeSegment : (List<String>) sumEntry.getValue()) {
                  Map sumGroupWeights = (Map) weights.get(sumGroup);
                  Double weight;
                  double doubleValue;
                  if (sumGroupWeights != null && (weight = (Double) sumGroupWeights.get(activeSegment)) != null) {
                    doubleValue = weight;
                  } else {
                    doubleValue = 0.0;
                  }
                  sum += doubleValue;
                }
                sums.add(Double.valueOf(sum));
              }
              // The "const" entry of the "1p" group, when present, is the starting bias; otherwise
              // the sums start from 0.
              Map firstPartyWeights = (Map) weights.get("1p");
              if (firstPartyWeights != null) {
                Double constant = (Double) firstPartyWeights.get("const");
                if (constant != null) {
                  score = constant;
                }
              }
              for (Number number : (ArrayList<Number>) sums) {
                score += number.doubleValue();
              }
              // Logistic function of the summed weights
              double one = 1;
              // Example: a bias of 0.5 and sums of 0.4 and 0.1 give 1.0, and 1/(e^-1 + 1) is about
              // 0.731.
              score = one / (Math.pow(2.718281828459045, -score) + one);
              break;
            }
          }
          Double boxedScore = score;
          return ResultValue.toQueryResult(this.transform.invoke(boxedScore));
        }
      default:
        {
          Pair pair = (Pair) result;
          Object first = pair.getFirst();
          ResultValue leftResult = ((QueryNode) model).evaluate(context, first);
          ResultValue rightResult = ((QueryNode) key).evaluate(context, pair.getSecond());
          // Both results are truncated to long before they are added, so any fraction is lost. For
          // example, 2.7 and 3.9 give 5.
          long leftValue = leftResult.toNumber().longValue();
          Long total = rightResult.toNumber().longValue() + leftValue;
          return ResultValue.toQueryResult(this.transform.invoke(total));
        }
    }
  }
}
