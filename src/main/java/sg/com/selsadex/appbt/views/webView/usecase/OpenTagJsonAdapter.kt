/*
 * Reads and writes OpenTag as a JSON object with the keys "tag_id" and "tag_name", and both are
 * required strings. During fromJson, unknown keys are skipped, and it checks the two locals only
 * after endObject. toJson has no null handling of its own, so a nullable use needs nullSafe().
 */
package sg.com.selsadex.appbt.views.webView.usecase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpenTagJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OpenTag>() {
    /**
     * Order matters: index 0 maps to tag_id and index 1 maps to tag_name in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag_id", "tag_name")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tag_id")

    override fun fromJson(reader: JsonReader): OpenTag {
        var tag_id: String? = null
        var tag_name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, as in {"tag_id":null}, throws at once and never reaches the
                // missing-key check.
                0 -> tag_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag_id", "tag_id", reader)
                1 -> tag_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag_name", "tag_name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue steps over a whole nested object or array, so extra fields of any
                    // shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key never appeared, its local is still null and missingProperty throws. The input
        // {} fails on tag_id first.
        return OpenTag(
            tag_id =
                tag_id ?: throw Util.missingProperty("tag_id", "tag_id", reader),
            tag_name =
                tag_name ?: throw Util.missingProperty("tag_name", "tag_name", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: OpenTag?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_id")
        stringAdapter.toJson(writer, value.tag_id)
        writer.name("tag_name")
        stringAdapter.toJson(writer, value.tag_name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OpenTag)"
}
