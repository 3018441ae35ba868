/*
 * Maps DeleteKeywordResponse to and from a JSON object with the keys code and message, using
 * Moshi's int and string adapters. fromJson clears one mask bit for each key it sees. When both
 * keys appeared it calls the constructor directly; otherwise it reflects the Kotlin
 * default-argument constructor once, caches it and lets it fill the missing field. toJson writes
 * both keys for any non-null value.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeleteKeywordResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteKeywordResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<DeleteKeywordResponse>? = null

    override fun fromJson(reader: JsonReader) : DeleteKeywordResponse {
        var code: Int? = 0
        var message: String? = null
        // Bit 0 stands for code and bit 1 for message; a cleared bit means that key was read.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for code throws rather than becoming 0.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and -2
                }

                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and -3
                }
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were present.
        if (mask == -4) {
            return DeleteKeywordResponse(
                    code = code!!,
                    message = message as String
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<DeleteKeywordResponse> = this.constructorRef ?:
            DeleteKeywordResponse::class.java.getDeclaredConstructor(
                Integer.TYPE, String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // Example: {"code": 5} leaves the mask at -3 with bit 1 set, so message takes its
            // default "" while code stays 5.
            return localConstructor.newInstance(code, message, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeleteKeywordResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("code")
            intAdapter.toJson(writer, value_.code)

            writer.name("message")
            stringAdapter.toJson(writer, value_.message)

            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(DeleteKeywordResponse)") }
    }
}
