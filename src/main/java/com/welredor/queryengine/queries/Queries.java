/*
 * Builds query nodes and combinators for the engine, and converts script values through the
 * ValueOperations accessor it is given. makeQuery, combineQueries and the session and view helpers
 * wrap QueryNode instances in larger query objects. andQueries and orQueries differ only in the
 * state callback they pass to combineQueries. The static helpers read a number from a value, join
 * two optional CRDT states, and test a list of predicates.
 */
package com.welredor.queryengine.queries;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import com.welredor.queryengine.state.CRDTState;

import app.coroutine.UnitObject;
import combinators.ListMonoid;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.script.ValueOperations;

public final class Queries {

    public final ValueOperations valueAccessor;
    public final List nameKeys;
    /**
     * Single-key property path that WindowQuery.update reads to get an event's time.
     */
    public final List timeKeys;

    public Queries(ValueOperations valueAccessor) {
        this.valueAccessor = valueAccessor;

        this.nameKeys = CollectionsKt.listOf("name");
        this.timeKeys = CollectionsKt.listOf("time");
    }

    public static final double asDouble(Queries queries, Object value) {
        // Throws IllegalArgumentException both for a null value and for a value the accessor
        // cannot turn into a number.
        if (value != null) {
            Double it = queries.valueAccessor.asNumber(value);
            if (it != null) {
                return it;
            }
        }

        throw new IllegalArgumentException("value mustn't be null");
    }

    public static final CRDTState combineStates(Queries queries, CRDTState a, CRDTState b) {
        CRDTState combined;
        // Both null gives null; otherwise each non-null state goes into a map under "a" or "b".
        // For example, passing only a gives a CRDTState over {a=a}.
        if (a == null && b == null) {
            combined = null;
        } else {
            LinkedHashMap builder = new LinkedHashMap<>();
            if (a != null) {
                builder.put("a", a);
            }
            if (b != null) {
                builder.put("b", b);
            }
            combined = new CRDTState(builder);
        }
        return combined;
    }

    public static boolean anyOf(List list, boolean value) {
        for (Function1 predicate : (List<Function1>) list) {
            // Each predicate is invoked with the Unit instance and must return a Boolean. With
            // value true this acts as "any" and with false as "all": [true, false] with false
            // returns false at the second item. An empty list returns !value.
            if (((Boolean) predicate.invoke(UnitObject.INSTANCE)).booleanValue() == value) {
                return value;
            }
        }
        return !value;
    }

    /**
     * Builds the query of a command from its source query and its node; the third part is the
     * combiner that turns the node's result into a QueryResult.
     */
    public final QueryTriple makeQuery(QueryNode query) {
        // The node is passed as both the first and the third part; the middle part is a
        // MakeQueryResultFunction built over it.
        return new QueryTriple(query, new MakeQueryResultFunction(query), query);
    }

    public final CombinatorQuery combineQueries(List queries, Function1 generateState) {
        // Every element must be a QueryNode. The identities are collected in list order, so they
        // line up with queries inside the ListMonoid.
        ArrayList identities = new ArrayList<>(queries.size());
        Iterator iterator = queries.iterator();

        while (iterator.hasNext()) {
            identities.add(((QueryNode) iterator.next()).toPlan().identity());
        }

        ListMonoid services = new ListMonoid(identities, queries);
        SourceQuery combiner = new SourceQuery(this, 2, queries, queries);
        return new CombinatorQuery(services, combiner, generateState, queries);
    }

    public final CombinatorQuery andQueries(List queries) {
        return this.combineQueries(queries, new AndQueriesCallback());
    }

    public final String asString(Object value) {
        // A null value gives null without calling the accessor.
        return value != null ? this.valueAccessor.asString(value) : null;
    }

    public final CombinatorQuery orQueries(List queries) {
        return this.combineQueries(queries, new OrQueriesCallback());
    }

    public final QueryNode sessionQuery(QueryNode query) {
        SessionQueryGetter keyFunction = SessionQueryGetter.INSTANCE;
        List keys = CollectionsKt.listOf("session_id");
        // Session and view queries share one factory; they differ only in the getter, the key list
        // and the number passed.
        return (QueryNode) new SessionViewQueryFactory(this, keyFunction, keys, 1800000).invoke(query);
    }

    public final QueryNode viewQuery(QueryNode query) {
        ViewQueryGetter keyFunction = ViewQueryGetter.INSTANCE;
        List keys = CollectionsKt.listOf("view_id");
        return (QueryNode) new SessionViewQueryFactory(this, keyFunction, keys, 300000).invoke(query);
    }
}
