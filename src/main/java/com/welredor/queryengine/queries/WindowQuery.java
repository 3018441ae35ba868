/*
 * Keeps a windowed state over time buckets for one source query. update passes an event through
 * the source query, then files the resulting state under one bucket found by dividing the event's
 * time by bucketSize. It also records a window base taken from the number that the context's
 * initializer returns. result reads that window back and keeps only the buckets at or after a
 * cutoff computed from the same number. It evaluates each kept bucket through the inner query and
 * returns them, with the window base, as a TimeWindowMonoidState. update needs an
 * EvaluationContext, while result also accepts a null context.
 */
package com.welredor.queryengine.queries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.welredor.queryengine.state.CRDTState;
import com.welredor.queryengine.state.IntNumber;
import com.welredor.queryengine.state.LeafState;
import com.welredor.queryengine.state.NumberGroup;
import com.welredor.queryengine.state.PrimitiveCommands;
import com.welredor.queryengine.state.StateNode;
import com.welredor.queryengine.state.StatePayload;
import com.welredor.queryengine.state.StateValue;
import com.welredor.queryengine.state.Windowed;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import app.script.NamedPropertySource;

public final class WindowQuery implements StatefulQuery {
    /**
     * Produces the per-event state that update files into a bucket.
     */
    public final QueryNode source;
    public final Queries queries;
    /**
     * Subtracted from the context's number before dividing by bucketSize to get the window base.
     */
    public final Number startTime;
    public final double bucketSize;
    /**
     * Together with timeStep, sets the cutoff below which result skips buckets.
     */
    public final Number epochTime;
    public final double timeStep;
    /**
     * Turns the state of each kept bucket into a result.
     */
    public final QueryNode inner;

    public WindowQuery(QueryNode source,
                       Queries queries,
                       Number startTime,
                       double bucketSize,
                       Number epochTime,
                       double timeStep,
                       QueryNode inner) {
        this.source = source;
        this.queries = queries;
        this.startTime = startTime;
        this.bucketSize = bucketSize;
        this.epochTime = epochTime;
        this.timeStep = timeStep;
        this.inner = inner;
    }

    @Override
    public final CRDTState update(NamedPropertySource event, QueryContext context) {
        CRDTState value = source.asStateful().update(event, context);

        // A null state from the source is returned as null, before the event's time is read.
        if (value == null) {
            return null;
        } else {
            Queries queries = this.queries;
            // The event's time property must be numeric, or asDouble throws; the cast truncates
            // any fraction toward zero.
            long time = (long) Queries.asDouble(queries, event.getProperty(queries.timeKeys));
            double elapsed = ((Number) ((Function0) ((EvaluationContext) context).getInitializer()).invoke()).longValue() - startTime.longValue();
            double bucketSize = this.bucketSize;
            // Example: bucketSize 1000, context number 10000 and startTime 2000 give elapsed 8000
            // and base 8. An event time of 4500 lands in bucket 4. The division is done in double,
            // so bucketSize need not be whole.
            long newBase = (long) Math.floor(elapsed / bucketSize);
            Long eventBase = (long) Math.floor(time / bucketSize);
            Map map = MapsKt.mapOf(new Pair<>(eventBase, value));
            // The source node's commands are lifted onto the new outer node; if the state holds no
            // node, the commands are null.
            StateNode node = (StateNode) value.getState().value();
            PrimitiveCommands commands = node != null ? node.getCommands() : null;
            IntNumber base = new IntNumber(newBase);
            // Re-key each bucket by its IntNumber and drop the primitive commands of the inner state
            ArrayList entries = new ArrayList<>(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                IntNumber key = new IntNumber(((Number) entry.getKey()).longValue());
                CRDTState bucketState = ((CRDTState) entry.getValue()).withPrimitiveCommands(null);
                entries.add(new Pair(key, bucketState));
            }
            Map group = MapsKt.toMap(entries);
            // The returned state holds exactly one bucket: the one for this event.
            return new CRDTState(new StateNode(commands, new NumberGroup(new Windowed(base, group))));
        }
    }

    @Override
    public final Object result(CRDTState state, QueryContext context) {
        Windowed value;
        // Only a StateNode whose payload is a LeafState holding a Windowed is read. A null state
        // or any other shape counts as an empty window with no key.
        if (state != null) {
            StateNode node = (StateNode) state.getState().value();
            StatePayload payload = node != null ? node.getPayload() : null;
            if (payload instanceof LeafState) {
                StateValue group = ((LeafState) payload).getValue();
                value = group instanceof Windowed ? (Windowed) group : null;
            } else {
                value = null;
            }
        } else {
            value = null;
        }
        Map extracted;
        if (value == null || (extracted = value.getGroup()) == null) {
            extracted = MapsKt.emptyMap();
        }
        // Cutoff example: context number 10000, epochTime 4000 and timeStep 1000 give floor(6000 /
        // 1000.0) = 6. Buckets 6 and up are kept and bucket 5 is dropped. A null context uses 0 in
        // place of the context's number.
        long newElem = (long) Math.floor(((context != null ? ((Number) ((Function0) ((EvaluationContext) context).getInitializer()).invoke()).longValue() : 0L) - epochTime.longValue()) / timeStep);
        Long time = null;
        // time stays null when there is no window or the window has no key.
        if (value != null) {
            IntNumber key = (IntNumber) value.getKey();
            if (key != null) {
                time = key.number;
            }
        }

        ArrayList filtered = new ArrayList<>();
        for (Object entry : (Iterable) extracted.entrySet()) {
            if (((IntNumber) ((Map.Entry) entry).getKey()).number >= newElem) {
                filtered.add(entry);
            }
        }
        ArrayList results = new ArrayList<>(filtered.size());
        for (Map.Entry entry : (ArrayList<Map.Entry>) filtered) {
            Long key = ((IntNumber) entry.getKey()).number;
            Object result = inner.asStateful().result((CRDTState) entry.getValue(), context);
            results.add(MapsKt.mapOf(new Pair<>(key, result)));
        }
        // Keeps the order in which the group map is iterated; keys come from distinct IntNumber
        // map keys, so putAll overwrites none.
        Map mapCollect = new LinkedHashMap<>();
        for (Map map : (ArrayList<Map>) results) {
            mapCollect.putAll(map);
        }

        return new TimeWindowMonoidState(time, mapCollect);
    }
}
