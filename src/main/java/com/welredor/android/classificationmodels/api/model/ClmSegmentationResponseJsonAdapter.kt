/*
 * Reads and writes ClmSegmentationResponse as a JSON object with keys cohorts, gam and xandrSsp,
 * all of them string lists. One list adapter serves all three fields. fromJson gathers values into
 * nullable locals in any key order, ignores unknown keys, and requires each key to be present and
 * non-null before it builds the object.
 */
package com.welredor.android.classificationmodels.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class ClmSegmentationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClmSegmentationResponse>() {
    /**
     * Index order here drives the when branches: 0 is cohorts, 1 is gam and 2 is xandrSsp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cohorts", "gam", "xandrSsp")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), setOf(), "cohorts"
    )

    override fun fromJson(reader: JsonReader): ClmSegmentationResponse {
        reader.beginObject()
        var cohorts: List<String>? = null
        var gam: List<String>? = null
        var xandrSsp: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> cohorts =
                    listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cohorts",
                        "cohorts", reader
                    )

                // A JSON null for any of the three lists fails here rather than producing an empty
                // list.
                1 -> gam = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gam",
                    "gam", reader
                )

                2 -> xandrSsp =
                    listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "xandrSsp",
                        "xandrSsp", reader
                    )
            }
        }
        reader.endObject()

        // Missing keys are checked in field order, so an object lacking both gam and xandrSsp
        // reports gam.
        return ClmSegmentationResponse(cohorts = cohorts
            ?: throw Util.missingProperty("cohorts", "cohorts", reader),
            gam = gam
                ?: throw Util.missingProperty("gam", "gam", reader),
            xandrSsp = xandrSsp
                ?: throw Util.missingProperty("xandrSsp", "xandrSsp", reader))
    }

    override fun toJson(writer: JsonWriter, value: ClmSegmentationResponse?) {
        // Null is rejected; callers that need null output must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cohorts")
        listOfStringAdapter.toJson(writer, value.cohorts)
        writer.name("gam")
        listOfStringAdapter.toJson(writer, value.gam)
        writer.name("xandrSsp")
        listOfStringAdapter.toJson(writer, value.xandrSsp)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(ClmSegmentationResponse)"
    }
}
