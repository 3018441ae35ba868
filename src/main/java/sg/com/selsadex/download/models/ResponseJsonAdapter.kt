/*
 * Moshi adapter that maps Response to and from a JSON object with code, stream and contentLength.
 * fromJson tracks in a bit mask which defaulted fields it read, then calls the plain constructor
 * or a cached reflective defaults constructor. toJson always writes all three fields in that
 * order.
 */
package sg.com.selsadex.download.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.InputStream
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
    /**
     * The order here fixes selectName's results: 0 code, 1 stream, 2 contentLength, -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "stream", "contentLength")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val nullableInputStreamAdapter: JsonAdapter<InputStream?> = moshi.adapter(InputStream::class.java, emptySet(), "stream")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "contentLength")

    /**
     * Found on first need and cached; Volatile shares it across threads, and a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Response>? = null

    override fun fromJson(reader: JsonReader): Response {
        var code: Int? = null
        var inputStream: InputStream? = null
        var contentLength: Long = 0
        // Starts with all bits set; clearing 2 records stream and clearing 4 records
        // contentLength.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Code has no default, so JSON null fails here, and a missing field fails when
                    // the object is built.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    inputStream = nullableInputStreamAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    contentLength = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentLength", "contentLength", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -7 means both defaulted fields were read, e.g. -1 and ~2 gives -3, then -3 and ~4 gives
        // -7.
        return if (mask0 == -7) {
            // All parameters with defaults are set, invoke the constructor directly
            Response(code = code ?: throw Util.missingProperty("code", "code", reader), stream = inputStream, contentLength = contentLength)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef = constructorRef ?: Response::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, InputStream::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Bits still set make the constructor use defaults, e.g. mask -3 keeps stream and sets
            // contentLength to -1.
            localConstructorRef.newInstance(code ?: throw Util.missingProperty("code", "code", reader), inputStream, contentLength, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("stream")
        nullableInputStreamAdapter.toJson(writer, value_.stream)
        writer.name("contentLength")
        longAdapter.toJson(writer, value_.contentLength)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Response)"
}
