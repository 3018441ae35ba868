/*
 * Converts CRDTState between Moshi and kotlinx.serialization: reading hands the raw JSON text of
 * the current value to CRDTStateSerializer, and writing encodes with the same serializer and
 * passes the result to Moshi as a raw JSON value, not a quoted string.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.CRDTStateSerializer
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.io.ByteArrayInputStream
import kotlinx.serialization.json.Json
import okio.buffer
import okio.source

internal object CRDTStateAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): CRDTState =
        Json.decodeFromString(
            CRDTStateSerializer,
            reader.nextSource().readUtf8(),
        )

    @ToJson
    fun toJson(
        writer: JsonWriter,
        state: CRDTState?,
    ) {
        // A null state is written as CRDTState.EMPTY.
        val bytes = Json.encodeToString(CRDTStateSerializer, state ?: CRDTState.EMPTY)
            .toByteArray()
        writer.value(ByteArrayInputStream(bytes).source().buffer())
    }
}
