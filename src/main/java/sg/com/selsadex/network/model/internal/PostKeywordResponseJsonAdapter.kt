/*
 * Reads and writes PostKeywordResponse JSON with Moshi while honouring the class's default values
 * for keys the input omits. fromJson records in a bit mask which keys it saw. If both keys were
 * present, it calls the primary constructor directly. Otherwise it uses a reflective constructor
 * that takes the mask, so the class defaults fill the gaps. That constructor is looked up once and
 * cached in a volatile field shared across calls, and toJson always writes both keys.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PostKeywordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostKeywordResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")

    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race,
     * both simply repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PostKeywordResponse>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PostKeywordResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PostKeywordResponse {
        var code: Int? = 0
        var message: String? = null
        // A set bit 0 means code is absent and a set bit 1 means message is absent; -1 starts with
        // every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for code throws instead of falling back to the default, because
                    // code is a non-null Int.
                    code = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // A JSON null is accepted here and stays null, overriding the "" default.
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were seen; {"code":1} leaves the
        // mask at -2 and takes the reflective path, so message becomes "".
        if (mask0 == -4) {
            return PostKeywordResponse(code = code!!, message = message)
        }
        // The parameter list is the two properties, then the Int mask, then the
        // default-constructor marker type.
        val localConstructor: Constructor<PostKeywordResponse> = this.constructorRef ?:
                PostKeywordResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(
            code,
            message,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostKeywordResponse?) {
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
}
