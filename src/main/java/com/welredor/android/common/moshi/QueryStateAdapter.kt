/*
 * Reads and writes QueryState with Moshi by delegating to the kotlinx.serialization serializer and
 * embedding its JSON text raw. Reading first tries that serializer on a peeked copy of the value.
 * On SerializationException it parses the same object field by field with the Moshi adapters
 * passed in, so JSON that the serializer rejects can still load. Writing always uses the kotlinx
 * serializer.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.queries.QueryResult
import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.state.CRDTState
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.io.ByteArrayInputStream
import kotlinx.serialization.json.Json
import okio.buffer
import okio.source
import com.squareup.moshi.internal.Util
import kotlinx.serialization.SerializationException

object QueryStateAdapter {
    /**
     * Each index here is a branch number in the when in fromJson, so the two orders must stay
     * matched.
     */
    private val options =
        JsonReader.Options.of(
            "checksum",
            "state",
            "result",
            "activations",
        )

    @FromJson
    fun fromJson(
        reader: JsonReader,
        stringAdapter: JsonAdapter<String>,
        mapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>>,
        mapOfStringSetOfStringAdapter: JsonAdapter<Map<String, List<String>>>,
        stateAdapter: JsonAdapter<CRDTState>,
    ): QueryState {
        try {
            // This can fail!
            val queryState = Json.decodeFromString(
                QueryState.serializer(),
                reader.peekJson().nextSource().readUtf8(),
            )
            // Consume the value from the original reader
            reader.nextSource()
            return queryState
        } catch (e: SerializationException) {
            // Parse again using Moshi
            var checksum: String? = null

            var state: CRDTState = CRDTState.EMPTY
            var result: Map<String, Any?>? = null
            var activations: Map<String, List<String>>? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        checksum = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("checksum", "checksum", reader)
                    }
                    1 -> {
                        state = stateAdapter.fromJson(reader) ?: CRDTState.EMPTY
                    }
                    2 -> {
                        result = mapOfStringAnyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("result", "result", reader)
                    }
                    3 -> {
                        activations = mapOfStringSetOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("activations", "activations", reader)
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()

            // Only the Boolean under the result map's "result" key is kept: {"result": true} gives
            // QueryResult(true), while a missing key or a non-Boolean such as "yes" gives false.
            return QueryState(
                checksum ?: throw Util.missingProperty("checksum", "checksum", reader),
                state,
                QueryResult(
                    (result ?: throw Util.missingProperty("result", "result", reader))["result"] as? Boolean
                        ?: false,
                ),
                activations ?: throw Util.missingProperty("activations", "activations", reader),
            )
        }
    }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        value: QueryState?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // This uses the same serializer as the first attempt in fromJson, so the output has the
        // form that attempt reads.
        val bytes = Json.encodeToString(QueryState.serializer(), value)
            .toByteArray()
        writer.value(ByteArrayInputStream(bytes).source().buffer())
    }
}
