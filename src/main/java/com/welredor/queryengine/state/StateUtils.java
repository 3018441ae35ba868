/*
 * Static helpers shared by the state types: type dispatch over StateValue kinds, arithmetic on
 * NumberValue, character codes for aggregates, and JSON conversion of a CRDTState. toJson turns a
 * node's payload into a list of JSON elements, with dispatch choosing the per-kind serializers for
 * groups. It then puts the joined primitive commands in front and wraps everything in a JsonArray.
 * simplifyJson, fromKey and mapValue are standalone helpers over JSON trees, keyed maps and Maybe
 * values.
 */
package com.welredor.queryengine.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java.util.LinkedHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class StateUtils {

    //---- Wrappers for StateValue
    public static Object dispatch(StateValue value, Function1 unbounded, Function1 windowed, Function1 uniqueLimit, Function1 countLimit) {
        Object result;
        // Exactly one callback runs, chosen by the concrete kind, and its result is returned. Any
        // other StateValue kind, or null, throws NoWhenBranchMatchedException.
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


    //---- Wrappers for NumberValue
    public static NumberValue plus(NumberValue a, NumberValue b) {
        NumberValue result;
        // Two IntNumbers add as longs and wrap on overflow; otherwise both sides go through
        // getNumber to double, so IntNumber(2) plus FloatNumber(0.5) gives FloatNumber(2.5).
        if (a instanceof IntNumber && b instanceof IntNumber) {
            result = new IntNumber(((IntNumber) a).number + ((IntNumber) b).number);
        } else {
            result = new FloatNumber(a.getNumber().doubleValue() + b.getNumber().doubleValue());
        }

        return result;
    }

    public static NumberValue times(NumberValue a, NumberValue b) {
        NumberValue result;
        // IntNumber(3) times IntNumber(4) gives IntNumber(12), while IntNumber(3) times
        // FloatNumber(0.5) gives FloatNumber(1.5); long products wrap on overflow.
        if (a instanceof IntNumber && b instanceof IntNumber) {
            result = new IntNumber(((IntNumber) a).number * ((IntNumber) b).number);
        } else {
            result = new FloatNumber(a.getNumber().doubleValue() * b.getNumber().doubleValue());
        }

        return result;
    }

    //---- utilities for Serializer

    public static final char aggregateCode(Aggregate aggregate) {
        int code;
        // Each of the four aggregate kinds gets a distinct character code. Any other Aggregate, or
        // null, throws NoWhenBranchMatchedException, so a new kind needs a branch here.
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
    public static JsonElement simplifyJson(JsonElement json) {
        JsonElement simplified;
        // An empty array becomes null, and a one-element array is replaced by its simplified
        // element, recursively, so [[5]] becomes 5 and [[]] becomes null. Longer arrays keep their
        // length, simplifying each element in place.
        if (json instanceof JsonArray && ((JsonArray) json).isEmpty()) {
            simplified = JsonNull.INSTANCE;
        } else if (json instanceof JsonArray && ((JsonArray) json).size() == 1) {
            simplified = simplifyJson(((JsonArray) json).get(0));
        } else if (json instanceof JsonArray) {
            Iterable items = (Iterable) json;
            ArrayList list = new ArrayList<>();
            for (JsonElement item : (Iterable<JsonElement>) items) {
                list.add(simplifyJson(item));
            }
            simplified = new JsonArray(list);
        } else if (json instanceof JsonObject) {
            LinkedHashMap builder = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) json).entrySet()) {
                // The null check runs before recursion, so {"a":null,"b":[],"c":[1]} becomes
                // {"b":null,"c":1}. A value that only simplifies to null is kept, and key order is
                // preserved.
                if (!(entry.getValue() instanceof JsonNull)) {
                    builder.put(entry.getKey(), simplifyJson((JsonElement) entry.getValue()));
                }
            }
            simplified = new JsonObject(builder);
        } else {
            simplified = json;
        }

        return simplified;
    }

    public static Maybe mapValue(Maybe maybe, Function1 func) {
        // NoValue and Error are returned unchanged and func is not called; a Value is rebuilt
        // around func's result. Any other Maybe, or null, throws.
        if (!(maybe instanceof NoValue) && !(maybe instanceof Error)) {
            if (!(maybe instanceof Value)) {
                throw new NoWhenBranchMatchedException();
            }
            maybe = new Value(func.invoke(((Value) maybe).getValue()));
        }
        return maybe;
    }

    public static Map fromKey(Comparable key, Map value) {
        // A null key returns the map itself; otherwise a new HashMap keeps entries whose key
        // compares at or above key, so key 3 over {1, 3, 5} keeps 3 and 5. The sizing with load
        // factor 1 avoids a rehash, and the result does not keep the input's iteration order.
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
    public static JsonElement toJson(CRDTState crdtState) {
        Maybe state = crdtState.getState();
        JsonElement json;
        // An Error becomes its message string and NoValue becomes JSON null; only a Value is
        // expanded into an array. crdtState must be non-null, and a Value must hold a StateNode
        // with a payload.
        if (state instanceof Error) {
            json = JsonElementKt.JsonPrimitive(((Error) state).getError());
        } else if (state instanceof NoValue) {
            json = JsonNull.INSTANCE;
        } else {
            if (!(state instanceof Value)) {
                throw new NoWhenBranchMatchedException();
            }
            StateNode node = (StateNode) ((Value) state).getValue();
            StatePayload payload = node.getPayload();
            List list;
            // One JSON element per tuple slot: NoValue gives null, Error gives its message, and
            // Value gives the NumberValue's number.
            if (payload instanceof Tuple) {
                List values = ((Tuple) payload).getValue();
                ArrayList items = new ArrayList<>(values.size());
                list = items;
                int size = values.size();
                for (int i = 0; i < size; i++) {
                    Maybe item = (Maybe) values.get(i);
                    JsonPrimitive primitive;
                    if (item instanceof NoValue) {
                        primitive = JsonNull.INSTANCE;
                    } else if (item instanceof Error) {
                        primitive = JsonElementKt.JsonPrimitive(((Error) item).getError());
                    } else {
                        if (!(item instanceof Value)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // A Value in a tuple slot must hold a NumberValue, or the cast throws
                        // ClassCastException.
                        primitive = JsonElementKt.JsonPrimitive(((NumberValue) ((Value) item).getValue()).getNumber());
                    }
                    items.add(primitive);
                }
            } else if (payload instanceof NumberGroup) {
                StateValue group = ((NumberGroup) payload).getValue();
                // Each dispatch call picks the serializer for the group's kind. The command and
                // cutoff are left out when their serializer returns null, and the group object is
                // always appended last, so the array reads [command, cutoff, groupObj] at most.
                JsonElement command = (JsonElement) dispatch(group,
                        SerializeGroupCommand1.INSTANCE, SerializeGroupCommand2.INSTANCE,
                        SerializeGroupCommand3.INSTANCE, SerializeGroupCommand4.INSTANCE);
                JsonPrimitive cutoff = (JsonPrimitive) dispatch(group,
                        SerializeTranslateNumberGroupCutoff1.INSTANCE, SerializeTranslateNumberGroupCutoff2.INSTANCE,
                        SerializeTranslateNumberGroupCutoff3.INSTANCE, SerializeTranslateNumberGroupCutoff4.INSTANCE);
                JsonObject groupObj = (JsonObject) dispatch(group,
                        SerializeTranslateNumberGroupGroupObj1.INSTANCE, SerializeTranslateNumberGroupGroupObj2.INSTANCE,
                        SerializeTranslateNumberGroupGroupObj3.INSTANCE, SerializeTranslateNumberGroupGroupObj4.INSTANCE);
                ArrayList builder = new ArrayList<>();
                if (command != null) {
                    builder.add(command);
                }
                if (cutoff != null) {
                    builder.add(cutoff);
                }
                builder.add(groupObj);
                list = builder;
            } else {
                // Same layout as the NumberGroup branch: the command serializers are shared, while
                // the cutoff and group object come from the string-group serializers. Any other
                // payload type throws.
                if (!(payload instanceof StringGroup)) {
                    throw new NoWhenBranchMatchedException();
                }
                StateValue group = ((StringGroup) payload).getValue();
                JsonElement command = (JsonElement) dispatch(group,
                        SerializeGroupCommand1.INSTANCE, SerializeGroupCommand2.INSTANCE,
                        SerializeGroupCommand3.INSTANCE, SerializeGroupCommand4.INSTANCE);
                JsonPrimitive cutoff = (JsonPrimitive) dispatch(group,
                        SerializeTranslateStringGroupCutoff1.INSTANCE, SerializeTranslateStringGroupCutoff2.INSTANCE,
                        SerializeTranslateStringGroupCutoff3.INSTANCE, SerializeTranslateStringGroupCutoff4.INSTANCE);
                JsonObject groupObj = (JsonObject) dispatch(group,
                        SerializeTranslateStringGroupGroupObj1.INSTANCE, SerializeTranslateStringGroupGroupObj2.INSTANCE,
                        SerializeTranslateStringGroupGroupObj3.INSTANCE, SerializeTranslateStringGroupGroupObj4.INSTANCE);
                ArrayList builder = new ArrayList<>();
                if (command != null) {
                    builder.add(command);
                }
                if (cutoff != null) {
                    builder.add(cutoff);
                }
                builder.add(groupObj);
                list = builder;
            }
            // When the node has no PrimitiveCommands, the array holds only the payload entries.
            List commands = node.getCommands() != null ? node.getCommands().getCommands() : null;
            if (commands != null) {
                // Primitive commands are joined into one string placed before the payload entries
                int capacity = list.size() + 1;
                ArrayList builder = new ArrayList<>(capacity);
                // Joined with no separator, prefix or postfix and no limit, so two commands
                // rendered as "x" and "y" give "xy".
                builder.add(JsonElementKt.JsonPrimitive(CollectionsKt.joinToString((Iterable) commands, "", "", "", -1, "...",
                        SerializePrintPrimitiveCommands1.INSTANCE)));
                builder.addAll(list);
                list = builder;
            }
            json = new JsonArray(list);
        }

        return json;
    }

}
