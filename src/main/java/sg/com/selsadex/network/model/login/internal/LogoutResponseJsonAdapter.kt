/*
 * Reads and writes LogoutResponse's code, data and message keys with Moshi. data is a list that
 * the adapter Moshi supplies for the other package's LogoutData parses element by element.
 * fromJson skips unknown keys, leaves missing ones null and calls the constructor directly, since
 * no argument is defaulted; toJson writes the three keys in the same order.
 */
package sg.com.selsadex.network.model.login.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// generated
class LogoutResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogoutResponse>() {
    /**
     * The indices 0 to 2 here pick the branches in fromJson.
     */
    private val options = JsonReader.Options.of("code", "data", "message")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    /**
     * The list elements are sg.com.selsadex.network.model.login.LogoutData, a different class from the
     * LogoutData in this package. The full name keeps the two apart, so shortening it would switch
     * the element type.
     */
    private val nullableListOfLogoutDataAdapter: JsonAdapter<List<sg.com.selsadex.network.model.login.LogoutData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, sg.com.selsadex.network.model.login.LogoutData::class.java), emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): LogoutResponse {
        var code: Int? = null
        var data: List<sg.com.selsadex.network.model.login.LogoutData>? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Names outside the list give -1 and are skipped; a repeated key overwrites its
            // earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> code = this.nullableIntAdapter.fromJson(reader)
                // A JSON null here yields a null list rather than an empty one.
                1 -> data = this.nullableListOfLogoutDataAdapter.fromJson(reader)
                2 -> message = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LogoutResponse(code, data, message)
    }

    override fun toJson(writer: JsonWriter, value_: LogoutResponse?) {
        if (value_ == null) {
            // A null value is rejected; use nullSafe() to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("code")
            this.nullableIntAdapter.toJson(writer, value_.code)
            writer.name("data")
            this.nullableListOfLogoutDataAdapter.toJson(writer, value_.data)
            writer.name("message")
            this.nullableStringAdapter.toJson(writer, value_.message)
            writer.endObject()
        }
    }

    /**
     * The capacity of 36 is the length of the text.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(LogoutResponse)") }
}
