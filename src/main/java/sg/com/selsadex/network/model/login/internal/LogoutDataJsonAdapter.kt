/*
 * Maps LogoutData to an empty JSON object. fromJson accepts any object and ignores all of its
 * keys, and toJson writes {} for any non-null value.
 */
package sg.com.selsadex.network.model.login.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// generated
class LogoutDataJsonAdapter(
    @Suppress("unused") moshi: Moshi,
) : JsonAdapter<LogoutData>() {
    /**
     * With no names listed, selectName returns -1 for every key, so each key and its value is
     * skipped.
     */
    private val options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): LogoutData {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LogoutData()
    }

    override fun toJson(writer: JsonWriter, value_: LogoutData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.endObject()
        }
    }

    /**
     * The capacity of 32 is the length of the text.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(LogoutData)") }
}
