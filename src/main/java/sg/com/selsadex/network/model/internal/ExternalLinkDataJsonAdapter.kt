/*
 * Reads and writes ExternalLinkData as a JSON object with "label" and "items" keys. The label goes
 * through a Moshi String adapter. The items go through an adapter for List<ExternalLink>, which
 * reads each element with whatever adapter Moshi holds for ExternalLink. fromJson collects values
 * in nullable locals while scanning keys in any order, then builds the model once the object
 * closes.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import kotlin.collections.emptySet

class ExternalLinkDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalLinkData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("label", "items")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    /**
     * Building the parameterized List<ExternalLink> type lets Moshi resolve a list adapter that
     * decodes each element as an ExternalLink rather than a raw map.
     */
    private val listOfExternalLinkType =
        Types.newParameterizedType(List::class.java, ExternalLink::class.java)
    private val listOfExternalLinkAdapter =
        moshi.adapter<List<ExternalLink>>(listOfExternalLinkType, emptySet(), "items")

    override fun fromJson(reader: JsonReader): ExternalLinkData {
        reader.beginObject()
        var label: String? = null
        var items: List<ExternalLink>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                // An explicit JSON null for items throws, while an absent key leaves items null so
                // the empty-list fallback below applies.
                1 -> items = listOfExternalLinkAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown keys are skipped by name and value, so extra fields in the payload
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"label":"A"} yields ExternalLinkData("A", emptyList()).
        return ExternalLinkData(label ?: "", items ?: emptyList())
    }

    override fun toJson(writer: JsonWriter, value_: ExternalLinkData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("items")
        listOfExternalLinkAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExternalLinkData)"
    }
}
