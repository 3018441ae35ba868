/*
 * Maps QueryStates to and from a JSON object of names to QueryState values, using the Moshi map
 * adapter passed in. Reading wraps the decoded map in QueryStatesImpl, and writing unwraps it
 * again.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.queries.QueryStatesImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.internal.Util

object QueryStatesAdapter {
    /**
     * A JSON null for the whole value throws a missing-property error named queries.
     */
    @FromJson
    fun fromJson(
        reader: JsonReader,
        mapOfStringQueryStateAdapter: JsonAdapter<Map<String, QueryState>>,
    ): QueryStates = QueryStatesImpl(mapOfStringQueryStateAdapter.fromJson(reader) ?: throw Util.missingProperty("queries", "queries", reader))

    @ToJson
    fun toJson(
        writer: JsonWriter,
        value: QueryStates?,
        mapOfStringQueryStateAdapter: JsonAdapter<Map<String, QueryState>>,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only QueryStatesImpl can be written, and any other QueryStates implementation fails this
        // cast.
        mapOfStringQueryStateAdapter.toJson(writer, (value as QueryStatesImpl).states)
    }
}
