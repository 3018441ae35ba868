package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import kotlin.collections.emptySet

/**
 * ExternalJsonAdapter is a generated JsonAdapter for converting JSON to and from the External class.
 * Missing keys fall back to an empty string; an explicit null value is rejected.
 */
class ExternalJsonAdapter(moshi: Moshi) : JsonAdapter<External>() {
    /**
     * The order here sets the indices selectName returns: 0 is id, 1 is sourceId, 2 is source.
     * Reordering the names without changing the when branches would mix up the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sourceId", "source")
    /**
     * One String adapter is shared by all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Converts JSON to an instance of the External model class.
     * It uses the `reader` (a JsonReader) to read data and create an instance of the External class.
     */
    override fun fromJson(reader: JsonReader): External {
        reader.beginObject()
        var id: String? = null
        var sourceId: String? = null
        var source: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws rather than falling back to the empty default. Only a
                // missing key gets the default.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> sourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceId", "sourceId", reader)
                2 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "source",
                    "source",
                    reader
                )

                -1 -> {
                    // selectName does not consume a name it fails to match, so the name must be
                    // skipped before its value. Unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If a key appears twice, its last value wins. Keys that never appeared become empty
        // strings.
        return External(
            id ?: "",
            sourceId ?: "",
            source ?: ""
        )
    }

    /**
     * Converts an instance of the External model class to JSON.
     * It uses the `writer` (a JsonWriter) to write data in JSON format.
     */
    override fun toJson(writer: JsonWriter, value_: External?) {
        // Callers with nullable External values must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, even when they hold empty strings.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("sourceId")
        stringAdapter.toJson(writer, value_.sourceId)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(External)"
    }
}
