/*
 * QueryStates backed by a map from string keys to QueryState, with every view derived from that
 * one map. It gives the key set and a JSON encoding made with the default Json and a
 * string-to-QueryState map serializer. It also gives the segments of entries that pass a result
 * filter, and a map of activations for entries that pass an activation filter. getName reuses the
 * JSON, so each call encodes every state again.
 */
package com.welredor.queryengine.queries;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;

public final class QueryStatesImpl extends QueryStates {
  public final Map<String, QueryState> states;

  public QueryStatesImpl(Map<String, QueryState> states) {
    this.states = states;
  }

  @Override
  public final Map<String, QueryState> getStates() {
    return states;
  }

  @Override
  public final Set getKeys() {
    // Returns the map's live key view rather than a copy.
    return states.keySet();
  }

  /**
   * The states as JSON, which names this snapshot in logs.
   */
  @Override
  public final String getName() {
    return toJson();
  }

  @Override
  public final Set segments() {
    // Entries pass through the two segments helpers: the result filter, then the key. The set
    // keeps first-seen order and drops duplicate segments.
    LinkedHashSet segments = new LinkedHashSet<>();
    for (Object entry : this.states.entrySet()) {
      if ((Boolean) SegmentResultSelector.INSTANCE.invoke(entry)) {
        segments.add(SegmentKeySelector.INSTANCE.invoke(entry));
      }
    }
    return segments;
  }

  @Override
  public final String toJson() {
    Json json = Json.Default;
    KSerializer serializer = BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, QueryState.Companion.serializer());
    return json.encodeToString(serializer, this.states);
  }

  @Override
  public final LinkedHashMap tpdActivations() {
    // Keeps the iteration order of states and includes only the entries that TpdActivationFilter
    // accepts.
    LinkedHashMap map = new LinkedHashMap<>();
    for (Object item : this.states.entrySet()) {
      Map.Entry entry = (Map.Entry) item;
      if ((Boolean) TpdActivationFilter.INSTANCE.invoke(entry)) {
        map.put((String) entry.getKey(), ((QueryState) entry.getValue()).getActivations());
      }
    }
    return map;
  }
}
