/*
 * Converts PutKeywordResponse to and from JSON through Moshi. fromJson walks the object once,
 * matching names to options by index, decoding each value with a delegate adapter and clearing
 * that field's bit in mask0. The final mask chooses between a direct constructor call and a cached
 * reflective one that fills in defaults. toJson writes the three fields in fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutKeywordResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutKeywordResponse>() {
    /**
     * The index order here must match the 0, 1, 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aovisitorid",
            "code", "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "aovisitorid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<PutKeywordResponse>? = null

    override fun fromJson(reader: JsonReader): PutKeywordResponse {
        var aovisitorid: String? = null
        var code: Int? = 0
        var message: String? = null
        // All bits start set; reading aovisitorid, code or message clears bit 0, 1 or 2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                 // An explicit JSON null is kept as null rather than becoming the empty-string
                 // default.
                 aovisitorid  = nullableStringAdapter.fromJson(reader)
                 mask0 = mask0 and 1.inv()
                }
                1 -> {
                // A JSON null for code throws, since the property is a non-null Int.
                code  = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                 "code", "code", reader)
                mask0 = mask0 and 2.inv()
                }
                2 -> {
                message  = nullableStringAdapter.fromJson(reader)
                 mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 has only the low three bits cleared, meaning every field was seen.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PutKeywordResponse(
                aovisitorid = aovisitorid,
                code = code!!,
                message = message
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    PutKeywordResponse::class.java.
                    getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                    also { this.constructorRef = it }
            // Set bits mark parameters that take their defaults: JSON with only code leaves mask0
            // at 0xfffffffd, so aovisitorid and message become empty strings and the nulls passed
            // are ignored.
            return localConstructor.newInstance(aovisitorid, code, message, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PutKeywordResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
       writer.name("aovisitorid")
       nullableStringAdapter.toJson(writer, value.aovisitorid)
       writer.name("code")
       intAdapter.toJson(writer, value.code)
       writer.name("message")
       nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(PutKeywordResponse)")
    }
}
