/*
 * Converts LogoutResponse values to and from JSON objects keyed code, data and message through
 * Moshi. fromJson skips unknown keys and accepts a null or missing code and data. The message must
 * be present and non-null: a JSON null fails with unexpectedNull and an absent key fails with
 * missingProperty. Since no parameter has a default, fromJson always calls the constructor
 * directly, and toJson writes all three keys in a fixed order.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LogoutResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogoutResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "message")

    /**
     * The boxed Integer type gives an adapter that returns null for a JSON null instead of
     * failing, which matches the nullable code.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val nullableListOfLogoutDataAdapter: JsonAdapter<List<LogoutData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, LogoutData::class.java), emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): LogoutResponse {
        var code: Int? = null
        var data: List<LogoutData>? = null
        var message: String? = null
        reader.beginObject()
        // A key that repeats in the input is read again, and its last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = nullableIntAdapter.fromJson(reader)
                1 -> data = nullableListOfLogoutDataAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                else -> {}
            }
        }
        reader.endObject()
        // For example, {"code":200} fails here because message was never set, while {"message":""}
        // yields a response with code and data both null.
        return LogoutResponse(
            code = code,
            data = data,
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogoutResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)

        writer.name("data")
        nullableListOfLogoutDataAdapter.toJson(writer, value_.data)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LogoutResponse").append(')')
    }
}
