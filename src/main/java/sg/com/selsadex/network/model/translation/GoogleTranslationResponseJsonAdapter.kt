/*
 * Reads and writes GoogleTranslationResponse as a JSON object with one required key, data, handing
 * the nested value to Moshi's adapter for GoogleTranslationData. fromJson walks the object's names
 * and keeps the last data value it sees. It builds the response only after endObject. toJson
 * writes that single key back.
 */
package sg.com.selsadex.network.model.translation

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GoogleTranslationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleTranslationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val googleTranslationDataAdapter: JsonAdapter<GoogleTranslationData> = moshi.adapter(
        GoogleTranslationData::class.java, emptySet(), "data"
    )

    override fun fromJson(reader: JsonReader): GoogleTranslationResponse {
        var data: GoogleTranslationData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for data and -1 for any name not in options, so every other key
            // is skipped.
            when (reader.selectName(options)) {
                0 -> data = googleTranslationDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for data fails inside the loop with unexpectedNull, while a missing key gets
        // here and fails with missingProperty.
        return GoogleTranslationResponse(data = data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GoogleTranslationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        googleTranslationDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity of 47 is the exact length of the finished text.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("GoogleTranslationResponse")
        append(')')
    }
}
