/*
 * Converts between JSON objects and CheckDeviceResponse values for Moshi. The constructor looks up
 * one delegate adapter per field type, and fromJson and toJson reuse them on every call. fromJson
 * holds the three fields in locals and builds the response only after the object closes, so
 * required fields are checked whatever the key order. toJson writes them back in the fixed order
 * code, data, message.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckDeviceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckDeviceResponse>() {
    /**
     * The position of each key here is the index selectName returns: code 0, data 1, message 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "data", "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    /**
     * The type is parameterized as List<CheckDeviceData> so each element is read with that type's
     * adapter. It is nullable because data may be null or absent.
     */
    private val nullableListOfCheckDeviceDataAdapter: JsonAdapter<List<CheckDeviceData>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CheckDeviceData::class.java),
            emptySet(),
            "data",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): CheckDeviceResponse {
        var code: Int? = null
        var data: List<CheckDeviceData>? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one. Keys not in options
            // give -1 and are skipped along with their values.
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull(
                            "code",
                            "code",
                            reader,
                        )
                    }
                }

                // Unlike code and message, data is accepted when it is null or missing, and then
                // stays null.
                1 -> data = nullableListOfCheckDeviceDataAdapter.fromJson(reader)

                2 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull(
                            "message",
                            "message",
                            reader,
                        )
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null. That is reported as a missing property
        // rather than as an unexpected null.
        if (code == null) {
            throw Util.missingProperty(
                "code",
                "code",
                reader,
            )
        }
        if (message == null) {
            throw Util.missingProperty(
                "message",
                "message",
                reader,
            )
        }

        return CheckDeviceResponse(
            code,
            data,
            message,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckDeviceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("data")
        nullableListOfCheckDeviceDataAdapter.toJson(writer, value_.data)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.endObject()
    }

    /**
     * A capacity of 41 is the exact length: 21 prefix characters, 19 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CheckDeviceResponse").append(')')
    }
}
