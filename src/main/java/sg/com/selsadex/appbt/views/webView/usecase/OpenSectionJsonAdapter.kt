/*
 * Converts OpenSection to and from a JSON object with the keys "feed" and "name", and both must be
 * non-null strings. fromJson streams the object and puts each known key into a local variable. It
 * builds the instance only after the closing brace. toJson always writes the two keys in the same
 * order.
 */
package sg.com.selsadex.appbt.views.webView.usecase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpenSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OpenSection>() {
    /**
     * selectName returns the index of the key in this list, so branch 0 must stay "feed" and
     * branch 1 must stay "name".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feed", "name")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "feed")

    override fun fromJson(reader: JsonReader): OpenSection {
        var feed: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here, while an absent key fails later. This lets the error
                // tell the two cases apart.
                0 -> feed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed", "feed", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value: {"feed":"a","feed":"b"} gives feed "b".
        return OpenSection(
            feed =
                feed ?: throw Util.missingProperty("feed", "feed", reader),
            name =
                name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: OpenSection?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed")
        stringAdapter.toJson(writer, value.feed)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OpenSection)"
}
