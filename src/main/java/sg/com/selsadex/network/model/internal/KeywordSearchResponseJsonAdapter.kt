/*
 * Converts KeywordSearchResponse to and from a JSON object with code, message and data. The data
 * value goes through the KeywordSearchDetail adapter obtained from the given Moshi, so nested
 * parsing follows that adapter's rules. fromJson collects the fields and a three-bit mask of which
 * keys appeared. If all three are present it calls the constructor directly. If some are missing
 * it uses a cached reflective constructor that fills in the declared defaults. toJson writes the
 * three names in order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class KeywordSearchResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KeywordSearchResponse>() {
    private val options = JsonReader.Options.of("code", "message", "data")

    /**
     * Returns null for a JSON null, which fromJson rejects because code is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableKeywordSearchDetailAdapter: JsonAdapter<KeywordSearchDetail?> =
        moshi.adapter(KeywordSearchDetail::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<KeywordSearchResponse>? = null

    override fun fromJson(reader: JsonReader): KeywordSearchResponse {
        var code = 0
        var message: String? = null
        var data: KeywordSearchDetail? = null
        // Bits 0, 1 and 2 stand for code, message and data; each starts set and is cleared when
        // its key is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws a JsonDataException naming code and the reader's
                    // path, rather than falling back to 0.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader,
                    )
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    // An explicit null clears the bit, so data stays null rather than becoming the
                    // default KeywordSearchDetail().
                    data = nullableKeywordSearchDetailAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF8 means all three bits are cleared. Example: {"code":1} clears only bit 0,
        // leaving 0xFFFFFFFE, so message and data take their declared defaults through the
        // defaults constructor.
        if (mask == 0xFFFFFFF8.toInt()) {
            return KeywordSearchResponse(
                code = code,
                message = message,
                data = data,
            )
        }

        // Found once by reflection and cached; the trailing Int receives the mask and the marker
        // slot receives null.
        val constructor =
            constructorRef
                ?: KeywordSearchResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    KeywordSearchDetail::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }

        return constructor.newInstance(
            code,
            message,
            data,
            mask,
            null,
        )
    }

    /**
     * Throws on null; nullSafe() is the way to write JSON null for the whole object.
     */
    override fun toJson(writer: JsonWriter, value_: KeywordSearchResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableKeywordSearchDetailAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeywordSearchResponse)"
}
