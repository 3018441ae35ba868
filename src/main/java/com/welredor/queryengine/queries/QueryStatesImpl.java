package com.welredor.queryengine.queries;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptySet;

import kotlinx.serialization.internal.o0_2;

/**
 * Wraps a map with String keys and QueryState values. segments, toJson and tpdActivations all read
 * this map.
 */
public final class QueryStatesImpl extends QueryStates {
  public final Map states;

  public QueryStatesImpl(Map states) {
    this.states = states;
  }

  @Override
  public final Set segments() {
    // Entries pass lazily through the two segments helpers. Nothing is evaluated until the
    // iterator below is walked.
    kotlin.sequences.m_2 mapped = kotlin.sequences.k_2.f0(kotlin.sequences.k_2.V(kotlin.collections.s_2.l0((Iterable) this.states.entrySet()),
        QueryStatesImpl$segments$1.a), QueryStatesImpl$segments$2.a);
    Iterator iterator = mapped.a.iterator();
    Set segments;
    // No entries gives the shared empty set, and exactly one gives w3.o_2.N of it. More entries
    // build a LinkedHashSet that keeps first-seen order and drops duplicate segments.
    if (!iterator.hasNext()) {
      segments = EmptySet.a;
    } else {
      Object first = iterator.next();
      H5.l_2 transform = mapped.b;
      Object firstSegment = transform.invoke(first);
      if (!iterator.hasNext()) {
        segments = w3.o_2.N(firstSegment);
      } else {
        LinkedHashSet set = new LinkedHashSet<>();
        set.add(firstSegment);
        while (iterator.hasNext()) {
          set.add(transform.invoke(iterator.next()));
        }
        segments = set;
      }
    }
    return segments;
  }

  @Override
  public final String toJson() {
    H6.b_2 json = H6.b_2.d;
    return json.b(new kotlinx.serialization.internal.E_2(o0_2.a, QueryStateSerializer.INSTANCE, 1), this.states);
  }

  @Override
  public final LinkedHashMap tpdActivations() {
    kotlin.sequences.f_2 filtered = kotlin.sequences.k_2.V(kotlin.collections.s_2.l0((Iterable) this.states.entrySet()),
        QueryStatesImpl$tpdActivations$1.a);
    LinkedHashMap map = new LinkedHashMap<>();
    kotlin.sequences.e_2 iterator = new kotlin.sequences.e_2(filtered);
    // The output keeps the iteration order of the states map, one entry per key that passes the
    // helper.
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      map.put((String) entry.getKey(), ((QueryState) entry.getValue()).tpdActivations);
    }
    return map;
  }
}
