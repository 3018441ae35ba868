/*
 * Converts HeaderData to and from a JSON object with "title", "pageName" and "section" keys.
 * Unlike the other adapters here, every field is nullable. Explicit nulls are accepted and missing
 * keys stay null, with no empty-string fallback. The section value is read and written by whatever
 * adapter Moshi supplies for Section.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class HeaderDataJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "pageName", "section")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableSectionAdapter: JsonAdapter<Section?> = moshi.adapter(Section::class.java, emptySet(), "section")

    override fun fromJson(reader: JsonReader): HeaderData {
        reader.beginObject()
        var title: String? = null
        var pageName: String? = null
        var section: Section? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, so an absent title and a JSON null title both end up null.
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> pageName = nullableStringAdapter.fromJson(reader)
                2 -> section = nullableSectionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are skipped along with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"title":"T"} yields HeaderData("T", null, null).
        return HeaderData(title, pageName, section)
    }

    override fun toJson(writer: JsonWriter, value_: HeaderData?) {
        if (value_ == null) {
            // Only a null HeaderData itself is refused; null fields inside it are written through
            // the nullable adapters.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("pageName")
        nullableStringAdapter.toJson(writer, value_.pageName)
        writer.name("section")
        nullableSectionAdapter.toJson(writer, value_.section)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HeaderData)"
    }
}
