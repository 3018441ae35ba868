/*
 * Converts KeywordSearchResponse to and from a JSON object with the keys code, message and data,
 * passing each value to an adapter obtained from Moshi. fromJson accepts the keys in any order,
 * skips unknown names and records in a bit mask which keys were read. toJson writes all three keys
 * every time. When every key was read, the primary constructor is called directly; otherwise a
 * reflected default-argument constructor is looked up once and cached in constructorRef.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class KeywordSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KeywordSearchResponse>() {
    /**
     * selectName returns a matched name's position in this list, so this order must match the
     * branch numbers in fromJson; names not in the list yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "code",
            "message",
            "data"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "message")
    private val keywordSearchDetailAdapter: JsonAdapter<KeywordSearchDetail> =
            moshi.adapter(KeywordSearchDetail::class.java, emptySet(), "data")

    /**
     * Looked up on the first incomplete object and reused after that; concurrent first calls may
     * each do the lookup, and each finds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<KeywordSearchResponse>? = null

    override fun fromJson(reader: JsonReader): KeywordSearchResponse {
        var code: Int? = 0
        var message: String? = null
        var data: KeywordSearchDetail? = null
        // A set bit marks a field that was not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A null from the adapter becomes a JsonDataException naming the property, the
                    // JSON name and the reader path, so null never reaches the constructor from
                    // here.
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                            "message", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    data = keywordSearchDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "data", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0x1, 0x2 and 0x4 cleared, so all three keys were read and none of the
        // casts below can meet null.
        if (mask0 == -8) {
            return KeywordSearchResponse(code = code as Int,
                    message = message as String,
                    data = data as KeywordSearchDetail
            )
        }
        // Missing fields fall back to the constructor defaults.
        val localConstructor = this.constructorRef ?: KeywordSearchResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                KeywordSearchDetail::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: a body without data leaves mask0 at -4 with bit 0x4 set, so the constructor
        // ignores the null passed for data and uses its declared default; the trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(code, message, data, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: KeywordSearchResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        keywordSearchDetailAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeywordSearchResponse)"
}
