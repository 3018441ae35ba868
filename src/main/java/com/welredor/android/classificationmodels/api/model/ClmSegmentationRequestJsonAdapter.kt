/*
 * Reads and writes ClmSegmentationRequest as a JSON object with keys userId and userCohorts.
 * fromJson collects values into nullable locals in whatever order the keys arrive, skips unknown
 * keys, and builds the object only after the closing brace. toJson always writes userId, then
 * userCohorts.
 */
package com.welredor.android.classificationmodels.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class ClmSegmentationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClmSegmentationRequest>() {
    /**
     * selectName returns an index into this list, so 0 means userId and 1 means userCohorts;
     * reordering the list would mismatch the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "userCohorts")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "userId")
    /**
     * javaObjectType gives the boxed Integer, since a generic type argument cannot be the
     * primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        ), setOf(), "userCohorts"
    )

    override fun fromJson(reader: JsonReader): ClmSegmentationRequest {
        reader.beginObject()
        // A local that is still null after the loop means its key never appeared.
        var userId: String? = null
        var userCohorts: List<Int>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null such as {"userId":null} fails here. A repeated key just
                // overwrites the earlier value.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId",
                    "userId", reader
                )

                1 -> userCohorts =
                    listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userCohorts",
                        "userCohorts", reader
                    )
            }
        }
        reader.endObject()

        // For {"userId":"a"} this throws missingProperty naming userCohorts; an empty list [] is
        // accepted.
        return ClmSegmentationRequest(userId = userId
            ?: throw Util.missingProperty("userId", "userId", reader), userCohorts = userCohorts
            ?: throw Util.missingProperty("userCohorts", "userCohorts", reader))
    }

    override fun toJson(writer: JsonWriter, value: ClmSegmentationRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("userCohorts")
        listOfIntAdapter.toJson(writer, value.userCohorts)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(ClmSegmentationRequest)"
    }
}
