/*
 * Converts ExternalLink to and from a JSON object with "name" and "url" keys, using one shared
 * Moshi String adapter for both fields. fromJson matches keys through the prebuilt options table,
 * so their order in the input does not matter. toJson always writes both keys, name first.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import kotlin.collections.emptySet

class ExternalLinkJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalLink>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ExternalLink {
        reader.beginObject()
        var name: String? = null
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for name throws through Util.unexpectedNull rather than falling back
                // to an empty string.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appears stays null and becomes an empty string, e.g. {"url":"u"} gives
        // ExternalLink("", "u").
        return ExternalLink(name ?: "", url ?: "")
    }

    override fun toJson(writer: JsonWriter, value_: ExternalLink?) {
        // Null input is rejected here; callers needing nullable values must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExternalLink)"
    }
}
