package com.welredor.queryengine.state;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import functions.Fn1;
import helpers.KotlinHelpers;
import json.JsonPrimitives;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.builders.ListBuilder;
import kotlin.collections.builders.MapBuilder;

import kotlinx.serialization.json.JsonNull;

/**
 * Static helpers for state values, number arithmetic and JSON serialization of CRDT states.
 */
public abstract class StateUtils {

    //---- Wrappers for StateValue
    public static Object dispatch(StateValue value, Fn1 unbounded, Fn1 windowed, Fn1 uniqueLimit, Fn1 countLimit) {
        Object result;
        if (value instanceof Unbounded) {
            result = unbounded.invoke(value);
        } else if (value instanceof Windowed) {
            result = windowed.invoke(value);
        } else if (value instanceof UniqueLimit) {
            result = uniqueLimit.invoke(value);
        } else {
            if (!(value instanceof CountLimit)) {
                throw new NoWhenBranchMatchedException();
            }
            result = countLimit.invoke(value);
        }
        return result;
    }


    //---- Wrappers for Aggregate2
    public static Aggregate2 plus(Aggregate2 a, Aggregate2 b) {
        // The result stays integral only when both operands are IntNumber, and long overflow then
        // wraps silently. Any FloatNumber promotes the result, e.g. IntNumber(2) plus
        // FloatNumber(0.5) gives FloatNumber(2.5).
        Aggregate2 result;
        if (a instanceof IntNumber && b instanceof IntNumber) {
            result = new IntNumber(((IntNumber) a).number + ((IntNumber) b).number);
        } else {
            result = new FloatNumber(a.getNumber().doubleValue() + b.getNumber().doubleValue());
        }

        return result;
    }

    public static Aggregate2 times(Aggregate2 a, Aggregate2 b) {
        // Same promotion as plus. Long.MAX_VALUE times IntNumber(2) wraps to -2.
        Aggregate2 result;
        if (a instanceof IntNumber && b instanceof IntNumber) {
            result = new IntNumber(((IntNumber) a).number * ((IntNumber) b).number);
        } else {
            result = new FloatNumber(a.getNumber().doubleValue() * b.getNumber().doubleValue());
        }

        return result;
    }

    //---- utilities for Serializer

    public static final char aggregateCode(Aggregate aggregate) {
        // Each subtype must keep a distinct code for the serializer. Any other Aggregate subtype
        // throws.
        int code;
        if (aggregate instanceof Add) {
            code = 112;
        } else if (aggregate instanceof Mul) {
            code = 109;
        } else if (aggregate instanceof CombineFn) {
            code = 118;
        } else {
            if (!(aggregate instanceof MinAggregate)) {
                throw new NoWhenBranchMatchedException();
            }

            code = 110;
        }

        return (char) code;
    }

    //--- Serialize
    public static kotlinx.serialization.json.b_2 simplifyJson(kotlinx.serialization.json.b_2 json) {
        // Empty arrays become null and single-element arrays are unwrapped recursively, e.g. [[5]]
        // becomes 5. Object entries are dropped only when already JSON null before recursion, so
        // {"a":[]} becomes {"a":null}.
        kotlinx.serialization.json.b_2 simplified;
        if (json instanceof kotlinx.serialization.json.a_2 && ((kotlinx.serialization.json.a_2) json).a.isEmpty()) {
            simplified = JsonNull.INSTANCE;
        } else if (json instanceof kotlinx.serialization.json.a_2 && ((kotlinx.serialization.json.a_2) json).a.size() == 1) {
            simplified = simplifyJson((kotlinx.serialization.json.b_2) ((kotlinx.serialization.json.a_2) json).a.get(0));
        } else if (json instanceof kotlinx.serialization.json.a_2) {
            Iterable items = (Iterable) json;
            ArrayList list = new ArrayList<>(kotlin.collections.u_2.Y(items, 10));
            for (kotlinx.serialization.json.b_2 item : (Iterable<kotlinx.serialization.json.b_2>) items) {
                list.add(simplifyJson(item));
            }
            simplified = new kotlinx.serialization.json.a_2(list);
        } else if (json instanceof kotlinx.serialization.json.d_2) {
            MapBuilder builder = new MapBuilder<>();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) json).entrySet()) {
                if (!(entry.getValue() instanceof JsonNull)) {
                    builder.put(entry.getKey(), simplifyJson((kotlinx.serialization.json.b_2) entry.getValue()));
                }
            }
            MapBuilder built = builder.k();
            simplified = new kotlinx.serialization.json.d_2(built);
        } else {
            simplified = json;
        }

        return simplified;
    }

    /**
     * Only a Value is transformed. NoValue and Error come back as the same instance, and any other
     * Maybe throws.
     */
    public static Maybe mapValue(Maybe maybe, Fn1 func) {
        if (!(maybe instanceof NoValue) && !(maybe instanceof Error)) {
            if (!(maybe instanceof Value)) {
                throw new NoWhenBranchMatchedException();
            }
            maybe = new Value(func.invoke(((Value) maybe).value));
        }
        return maybe;
    }

    /**
     * A null key returns the same map untouched. Otherwise a new HashMap keeps entries whose key
     * compares greater than or equal to key, without the input's iteration order. Sizing to the
     * input with load factor 1 avoids resizing.
     */
    public static Map fromKey(Comparable key, Map value) {
        if (key != null) {
            HashMap filtered = new HashMap<>(value.size(), 1.0F);
            for (Map.Entry entry : (Set<Map.Entry>) value.entrySet()) {
                if (((Comparable) entry.getKey()).compareTo(key) >= 0) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }
            value = filtered;
        }
        return value;
    }

    //----- Serialize
    public static kotlinx.serialization.json.b_2 toJson(CRDTState crdtState) {
        // Error becomes a JSON string and NoValue becomes JSON null. A Value must hold a non-null
        // StateNode, since its payload is read unconditionally.
        Maybe state = crdtState.state;
        kotlinx.serialization.json.b_2 json;
        if (state instanceof Error) {
            json = JsonPrimitives.fromString(((Error) state).error);
        } else if (state instanceof NoValue) {
            json = JsonNull.INSTANCE;
        } else {
            if (!(state instanceof Value)) {
                throw new NoWhenBranchMatchedException();
            }
            StateNode node = (StateNode) ((Value) state).value;
            StateNode2 payload = node.payload;
            AbstractList list;
            // One JSON element per tuple slot: NoValue gives null, Error gives its message, and
            // Value gives the Aggregate2's number.
            if (payload instanceof Tuple) {
                List values = ((Tuple) payload).value;
                ArrayList items = new ArrayList<>(values.size());
                list = items;
                int size = values.size();
                for (int i = 0; i < size; i++) {
                    Maybe item = (Maybe) values.get(i);
                    kotlinx.serialization.json.e_2 primitive;
                    if (item instanceof NoValue) {
                        primitive = JsonNull.INSTANCE;
                    } else if (item instanceof Error) {
                        primitive = JsonPrimitives.fromString(((Error) item).error);
                    } else {
                        if (!(item instanceof Value)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        primitive = JsonPrimitives.fromNumber(((Aggregate2) ((Value) item).value).getNumber());
                    }
                    items.add(primitive);
                }
            } else if (payload instanceof NumberGroup) {
                StateValue group = ((NumberGroup) payload).value;
                kotlinx.serialization.json.b_2 command = (kotlinx.serialization.json.b_2) dispatch(group,
                        Serialize$groupCommand$1.INSTANCE, Serialize$groupCommand$2.INSTANCE,
                        Serialize$groupCommand$3.INSTANCE, Serialize$groupCommand$4.INSTANCE);
                kotlinx.serialization.json.e_2 cutoff = (kotlinx.serialization.json.e_2) dispatch(group,
                        Serialize$translateNumberGroup$cutoff$1.INSTANCE, Serialize$translateNumberGroup$cutoff$2.INSTANCE,
                        Serialize$translateNumberGroup$cutoff$3.INSTANCE, Serialize$translateNumberGroup$cutoff$4.INSTANCE);
                kotlinx.serialization.json.d_2 groupObj = (kotlinx.serialization.json.d_2) dispatch(group,
                        Serialize$translateNumberGroup$groupObj$1.INSTANCE, Serialize$translateNumberGroup$groupObj$2.INSTANCE,
                        Serialize$translateNumberGroup$groupObj$3.INSTANCE, Serialize$translateNumberGroup$groupObj$4.INSTANCE);
                ListBuilder builder = KotlinHelpers.createListBuilder();
                // Command and cutoff are omitted when their handler returns null. groupObj is
                // always present and always last.
                if (command != null) {
                    builder.add(command);
                }
                if (cutoff != null) {
                    builder.add(cutoff);
                }
                builder.add(groupObj);
                list = builder.l();
            } else {
                if (!(payload instanceof StringGroup)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Same layout as the number group, with string-specific cutoff and group object
                // handlers.
                StateValue group = ((StringGroup) payload).value;
                kotlinx.serialization.json.b_2 command = (kotlinx.serialization.json.b_2) dispatch(group,
                        Serialize$groupCommand$1.INSTANCE, Serialize$groupCommand$2.INSTANCE,
                        Serialize$groupCommand$3.INSTANCE, Serialize$groupCommand$4.INSTANCE);
                kotlinx.serialization.json.e_2 cutoff = (kotlinx.serialization.json.e_2) dispatch(group,
                        Serialize$translateStringGroup$cutoff$1.INSTANCE, Serialize$translateStringGroup$cutoff$2.INSTANCE,
                        Serialize$translateStringGroup$cutoff$3.INSTANCE, Serialize$translateStringGroup$cutoff$4.INSTANCE);
                kotlinx.serialization.json.d_2 groupObj = (kotlinx.serialization.json.d_2) dispatch(group,
                        Serialize$translateStringGroup$groupObj$1.INSTANCE, Serialize$translateStringGroup$groupObj$2.INSTANCE,
                        Serialize$translateStringGroup$groupObj$3.INSTANCE, Serialize$translateStringGroup$groupObj$4.INSTANCE);
                ListBuilder builder = KotlinHelpers.createListBuilder();
                if (command != null) {
                    builder.add(command);
                }
                if (cutoff != null) {
                    builder.add(cutoff);
                }
                builder.add(groupObj);
                list = builder.l();
            }
            List commands = node.commands;
            if (commands != null) {
                // Primitive commands are joined into one string placed before the payload entries
                int capacity = list.size() + 1;
                ListBuilder builder = new ListBuilder<>(capacity);
                // Each command is rendered by the transform and concatenated with no separator.
                builder.add(JsonPrimitives.fromString(kotlin.collections.s_2.A0((Iterable) commands, "", null, null,
                        Serialize$printPrimitiveCommands$1.INSTANCE, 30)));
                builder.addAll(list);
                list = builder.l();
            }
            json = new kotlinx.serialization.json.a_2(list);
        }

        return json;
    }

}
