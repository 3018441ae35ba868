package com.welredor.queryengine.queries;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.welredor.queryengine.state.CRDTState;

import app.coroutine.UnitObject;
import functions.Fn1;
import helpers.KotlinHelpers;
import kotlin.collections.builders.MapBuilder;
import plan.AppServices;
import app.script.ValueOperations;

/**
 * Holds the value accessor used to read event properties, plus the property key paths for name and
 * time.
 */
public final class Queries {

    public final ValueOperations valueAccessor;
    public final List nameKeys;
    public final List timeKeys;

    public Queries(ValueOperations valueAccessor) {
        this.valueAccessor = valueAccessor;

        this.nameKeys = KotlinHelpers.listOf("name");
        this.timeKeys = KotlinHelpers.listOf("time");
    }

    /**
     * Returns the property as a double. Throws IllegalArgumentException both for null and for a
     * value the accessor cannot turn into a number.
     */
    public static final double asDouble(Queries queries, Object value) {
        if (value != null) {
            Double it = queries.valueAccessor.asNumber(value);
            if (it != null) {
                return it;
            }
        }

        throw new IllegalArgumentException("value mustn't be null");
    }

    /**
     * Both null gives null. Otherwise a state is built from a map that holds "a" and/or "b" only
     * for the inputs that are non-null.
     */
    public static final CRDTState combineStates(Queries queries, CRDTState a, CRDTState b) {
        CRDTState combined;
        if (a == null && b == null) {
            combined = null;
        } else {
            MapBuilder builder = new MapBuilder<>();
            if (a != null) {
                builder.put("a", a);
            }
            if (b != null) {
                builder.put("b", b);
            }
            MapBuilder built = builder.k();
            combined = new CRDTState(built);
        }
        return combined;
    }

    /**
     * Stops at the first predicate returning value, and returns !value if none does or the list is
     * empty. So value=true acts as any-true and value=false as all-true.
     */
    public static boolean anyOf(List list, boolean value) {
        for (Fn1 predicate : (List<Fn1>) list) {
            if (((Boolean) predicate.invoke(UnitObject.INSTANCE)).booleanValue() == value) {
                return value;
            }
        }
        return !value;
    }

    public final CombinatorQuery combineQueries(ArrayList queries, Fn1 generateState) {
        // Plan identities are collected in the same order as the queries.
        ArrayList identities = new ArrayList<>(kotlin.collections.u_2.Y(queries, 10));
        Iterator iterator = queries.iterator();

        while (iterator.hasNext()) {
            identities.add(((QueryNode) iterator.next()).toPlan().identity());
        }

        AppServices services = new AppServices(identities, queries);
        coil.network.f_2 combiner = new coil.network.f_2(this, 2, queries, queries);
        return new CombinatorQuery(services, combiner, generateState, queries);
    }

    public final CombinatorQuery andQueries(ArrayList queries) {
        return this.combineQueries(queries, new Queries$andQueries$1(this));
    }

    public final String asString(Object value) {
        return value != null ? this.valueAccessor.asString(value) : null;
    }

    public final CombinatorQuery orQueries(ArrayList queries) {
        return this.combineQueries(queries, new Queries$orQueries$1(this));
    }

    public final QueryNode sessionQuery(QueryNode query) {
        Queries$sessionQuery$1 keyFunction = Queries$sessionQuery$1.INSTANCE;
        List keys = KotlinHelpers.listOf("session_id");
        // Sessions and views share one builder, differing only in the key property and the numeric
        // constant passed.
        return (QueryNode) new Queries$sessionViewQuery$1(this, keyFunction, keys, 1800000).invoke(query);
    }

    public final QueryNode viewQuery(QueryNode query) {
        Queries$viewQuery$1 keyFunction = Queries$viewQuery$1.INSTANCE;
        List keys = KotlinHelpers.listOf("view_id");
        return (QueryNode) new Queries$sessionViewQuery$1(this, keyFunction, keys, 300000).invoke(query);
    }
}
