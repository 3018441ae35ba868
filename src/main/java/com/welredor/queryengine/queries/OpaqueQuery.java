package com.welredor.queryengine.queries;

import java.util.List;

import app.script.NamedPropertySource;
import kotlin.Pair;

/**
 * The query manager: each operation takes the user's state and returns it updated, with the
 * errors met on the way.
 */
public interface OpaqueQuery {
    /** Starts a session: queries new to the state are built, and replayed over the past events. */
    QueryResult3 init(UserState q, String timestamp, List<NamedPropertySource> stateSyncRestores);

    /** Applies new events to the queries that listen to them. */
    QueryResult3 process(UserState q, List<NamedPropertySource> records);

    /** Applies a new session, view, segments or lookalike models, and re-evaluates. */
    QueryResult3 updateEnvironment(UserState q, PartialEnvironment environment);

    /** Joins the synced state of other devices; also gives the joined states as JSON. */
    Pair<QueryResult3, String> joinExternalState(UserState q, String allQueriesExternalStates);

    /** The JSON to sync: the states that changed since the previous ones. */
    String mergeStates(QueryStates current, QueryStates previous);
}
