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
    UserStateResult init(UserState q, String timestamp, List<NamedPropertySource> stateSyncRestores);

    /** Applies new events to the queries that listen to them. */
    UserStateResult process(UserState q, List<NamedPropertySource> records);

    /** Applies a new session, view, segments or lookalike models, and re-evaluates. */
    UserStateResult updateEnvironment(UserState q, PartialEnvironment environment);

    /** Joins the synced state of other devices; also gives the joined states as JSON. */
    Pair<UserStateResult, String> joinExternalState(UserState q, String allQueriesExternalStates);

    /** The JSON to sync: the states that changed since the previous ones. */
    String mergeStates(QueryStates current, QueryStates previous);
}
