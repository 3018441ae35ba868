/*
 * Converts DeleteKeywordResponse to and from a JSON object with keys code and message. fromJson
 * records each key it sees by clearing a bit in mask. When both keys were seen, it calls the
 * primary constructor; otherwise it calls the Kotlin defaults constructor, so missing fields take
 * their declared defaults. The reflective lookup of that constructor is cached in constructorRef.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DeleteKeywordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteKeywordResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "message",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet<Annotation>(), "code",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(), "message",
    )

    /**
     * Set on the first use of the defaults path. Volatile makes the stored reference visible to
     * other threads, and threads that race here only look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DeleteKeywordResponse>? = null

    override fun fromJson(reader: JsonReader): DeleteKeywordResponse {

        var code: Int? = 0

        var message: String? = null

        // Bit 0 stands for code and bit 1 for message, and a set bit tells the defaults
        // constructor to use the declared default. Example: a body with only message gives mask
        // 0xfffffffd, so code becomes 0 and message keeps the value that was read.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                    // code is a non-null Int, so an explicit JSON null raises an error naming the
                    // field instead of falling back to the default.
                    if (code == null) throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader,
                    )
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            DeleteKeywordResponse(
                code = code as Int,
                message = message,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val constructor = this.constructorRef ?: (DeleteKeywordResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it })

            constructor.newInstance(
                code,
                message,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeleteKeywordResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(DeleteKeywordResponse)") }
}
