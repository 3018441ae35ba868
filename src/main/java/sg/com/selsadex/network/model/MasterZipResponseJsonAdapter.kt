/*
 * Maps the response envelope to and from JSON. It reads "code" into status with an Int adapter,
 * "message" with a String adapter, and "data" with a list adapter built for List<MasterZipData>.
 * fromJson marks each key it meets in a three-bit mask. With all three keys present it calls the
 * constructor directly; otherwise it hands the mask to the cached defaults constructor, so absent
 * keys take the class defaults. Unlike the other two fields, a JSON null under "data" is accepted
 * and stored.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class MasterZipResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MasterZipResponse>() {

    /**
     * Positions 0, 1 and 2 select the status, message and data branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Types.newParameterizedType keeps the element type, so each list entry is parsed as
     * MasterZipData.
     */
    private val nullableListOfMasterZipDataAdapter: JsonAdapter<List<MasterZipData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MasterZipData::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<MasterZipResponse>? = null

    override fun fromJson(reader: JsonReader): MasterZipResponse {

        reader.beginObject()
        // Starts at 0 rather than null so the reflective call has a value for the primitive int
        // parameter when "code" is absent. Bit 0 then stays set, and the defaults constructor uses
        // the default for status.
        var args0: Int? = 0
        var args1: String? = null
        var args2: List<MasterZipData>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    args0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "code",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    args1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // No null check here: a null list is a valid value for data.
                    args2 = nullableListOfMasterZipDataAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body with only "code" and "data" leaves the mask at -3, so message gets its
        // default.
        return if (mask0 == -8) {
            MasterZipResponse(
                status = args0!!,
                message = args1!!,
                data = args2
            )
        } else {
            // Missing fields: let the synthetic defaults constructor fill them in
            val localConstructor = constructorRef ?: MasterZipResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                args0, args1, args2,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MasterZipResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("code")
        // Writes the property back under its JSON key "code", mirroring fromJson.
        intAdapter.toJson(writer, value_.status)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableListOfMasterZipDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MasterZipResponse)"
}
