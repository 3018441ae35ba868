/*
 * Converts between JSON objects with "status", "message" and "data" keys and CoverResponse values
 * using Moshi. fromJson reads keys in any order and passes each value to the adapter for its type.
 * For each key it finds, it clears one bit of a mask, and that mask then picks the plain
 * constructor or the one that fills in defaults. toJson writes all three keys back in a fixed
 * order. The Moshi instance must supply adapters for Int, String and List of CoverSection when
 * this adapter is built.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoverResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CoverResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val listOfCoverSectionAdapter: JsonAdapter<List<CoverSection>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CoverSection::class.java),
        emptySet(), "data"
    )

    /**
     * Lazily cached reflective lookup of the default-filling constructor; volatile so one thread's
     * lookup is visible to others, and a racing second lookup just finds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CoverResponse>? = null
    override fun fromJson(reader: JsonReader): CoverResponse {
        reader.beginObject()
        var status: Int? = 0
        var message: String? = null
        var data: List<CoverSection>? = null
        // Starts with every bit set; bits 0, 1 and 2 are cleared when status, message and data are
        // read, and a repeated key just overwrites the value.
        var mask = -1

        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options, so that key and its whole value are
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    data = listOfCoverSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Having all three keys leaves -8 (0xfffffff8). If "message" was absent, the mask is
        // 0xfffffffa with bit 1 still set, and Kotlin's synthetic constructor uses that bit to
        // apply CoverResponse's own default for message.
        if (mask == 0xfffffff8.toInt()) {
            return CoverResponse(status!!, message as String, data as List<CoverSection>)
        } else {
            val localConstructor = constructorRef ?: CoverResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            return localConstructor.newInstance(status, message, data, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoverResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.status)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("data")
        listOfCoverSectionAdapter.toJson(writer, value_.data)

        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(CoverResponse)") }
}
