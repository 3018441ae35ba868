/*
 * Converts OAuthCheckDeviceResponse values to and from JSON objects keyed code, data and message
 * through Moshi. fromJson skips unknown keys and accepts a null or absent data list. It requires
 * both code and message, failing with unexpectedNull for a JSON null and with missingProperty for
 * an absent key. Each device entry in data is read and written by the adapter that Moshi supplies
 * for OAuthCheckDeviceData, and toJson writes the three keys in a fixed order.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OAuthCheckDeviceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OAuthCheckDeviceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "message")

    /**
     * This adapter is for primitive int, so code is a required number here, unlike the boxed,
     * nullable code in the logout response.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    private val nullableListOfOAuthCheckDeviceDataAdapter: JsonAdapter<List<OAuthCheckDeviceData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OAuthCheckDeviceData::class.java), emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): OAuthCheckDeviceResponse {
        // Held as Int? so that a null after the loop means the key never appeared.
        var code: Int? = null
        var data: List<OAuthCheckDeviceData>? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> data = nullableListOfOAuthCheckDeviceDataAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                else -> {}
            }
        }
        reader.endObject()
        // For example, {"code":0,"message":"ok"} builds a response with data set to null, while
        // input without code fails here.
        return OAuthCheckDeviceResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            data = data,
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OAuthCheckDeviceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("data")
        nullableListOfOAuthCheckDeviceDataAdapter.toJson(writer, value_.data)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OAuthCheckDeviceResponse").append(')')
    }
}
