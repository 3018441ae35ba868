/*
 * Reads any JSON object by skipping every member and returns a fresh LogoutData, and writes an
 * empty object. Any content in the input is thrown away.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LogoutDataJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutData>() {

    /**
     * The name table is empty, so selectName always returns -1 and every member is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): LogoutData {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // A new instance is made on each call, since the type holds no state.
        return LogoutData()
    }

    override fun toJson(writer: JsonWriter, value_: LogoutData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) { beginObject(); endObject() }
    }

    override fun toString(): String = "GeneratedJsonAdapter(LogoutData)"
}
