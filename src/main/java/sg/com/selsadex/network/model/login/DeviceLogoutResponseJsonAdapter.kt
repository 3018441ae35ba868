/*
 * Converts DeviceLogoutResponse to and from JSON for Moshi. fromJson reads code, data and message
 * into locals by their option index and skips other keys. After the object closes, it requires
 * code and message before it builds the response. toJson writes all three in that fixed order. No
 * field has a default, so an absent code or message always ends in an exception instead of a
 * fallback value.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceLogoutResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceLogoutResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "data", "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    /**
     * The type is Any, so whatever JSON value sits under data is read into Moshi's generic form
     * (maps, lists, strings, numbers or booleans), and null is allowed.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(
            Any::class.java,
            emptySet(),
            "data",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): DeviceLogoutResponse {
        var code: Int? = null
        var data: Any? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If the same key appears twice, the last value is kept. Unmatched keys give -1 and
            // are skipped.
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

                // There is no null check here: data may be null or absent and the response still
                // builds.
                1 -> data = nullableAnyAdapter.fromJson(reader)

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

        // For {"code":0}, code is set but message stays null, so this check passes and the next
        // one throws missingProperty for message.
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

        return DeviceLogoutResponse(
            code = code,
            data = data,
            message = message,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceLogoutResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("data")
        nullableAnyAdapter.toJson(writer, value_.data)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.endObject()
    }

    /**
     * 42 = 21 prefix characters + 20 for DeviceLogoutResponse + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DeviceLogoutResponse").append(')')
    }
}
