/*
 * Converts EnclosureServerResponse to and from a JSON object with url and type keys, both handled
 * by one shared nullable String adapter. Since neither property has a default, fromJson needs no
 * mask and calls the constructor directly.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EnclosureServerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EnclosureServerResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url", "type",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(), "url",
    )

    override fun fromJson(reader: JsonReader): EnclosureServerResponse {


        var url: String? = null
        var type: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Case numbers are positions in options; unknown keys are skipped along with their
            // values, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing key leaves its variable null, which the nullable properties accept.
        return EnclosureServerResponse(
            url = url,
            type = type,
        )
    }

    /**
     * Throws on a null value; otherwise it writes url and then type.
     */
    override fun toJson(writer: JsonWriter, value_: EnclosureServerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(EnclosureServerResponse)") }
}
