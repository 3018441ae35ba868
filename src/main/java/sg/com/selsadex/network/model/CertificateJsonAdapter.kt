/*
 * Reads and writes Certificate objects as JSON with Moshi. The string field and the
 * list-of-strings field are handled by adapters taken from the supplied Moshi instance. fromJson
 * matches each object member against a fixed options table, stores the known values and skips the
 * rest. It builds the Certificate only when both fields were found.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CertificateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Certificate>() {

    /**
     * This order sets the selectName indices: 0 is hostName and 1 is pins. Reordering it means
     * changing the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hostName",
        "pins",
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "hostName")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "pins"
        )

    override fun fromJson(reader: JsonReader): Certificate {
        var hostName: String? = null
        var pins: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while an absent key is caught later by
                // missingProperty.
                0 -> hostName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "hostName",
                        "hostName",
                        reader
                    )

                1 -> pins = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pins", "pins", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value overwrites the earlier one, so the last
        // occurrence wins.
        return Certificate(
            hostName = hostName ?: throw Util.missingProperty("hostName", "hostName", reader),
            pins = pins ?: throw Util.missingProperty("pins", "pins", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Certificate?) {
        // Null input throws instead of writing JSON null; callers that need nulls must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hostName")
        stringAdapter.toJson(writer, value_.hostName)
        writer.name("pins")
        listOfStringAdapter.toJson(writer, value_.pins)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Certificate)"
}
