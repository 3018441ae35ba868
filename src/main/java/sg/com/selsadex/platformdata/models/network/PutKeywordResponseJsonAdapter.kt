/*
 * Maps PutKeywordResponse to and from a JSON object with "aovisitorid", "code" and "message".
 * fromJson records each field it finds by clearing one bit of mask0. When all three were present
 * it calls the primary constructor. Otherwise it calls a reflectively located default-argument
 * constructor, cached in constructorRef, which substitutes the data class defaults for the missing
 * fields. toJson writes all three fields in a fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PutKeywordResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutKeywordResponse>() {

    private val options = JsonReader.Options.of("aovisitorid", "code", "message")
    /**
     * Shared by aovisitorid and message; the name "aovisitorid" is only what the lookup is given.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "aovisitorid"
    )
    /**
     * Looked up for the primitive int type; "code" is just the field name given to the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "code"
    )

    @Volatile
    private var constructorRef: Constructor<PutKeywordResponse>? = null

    override fun fromJson(reader: JsonReader): PutKeywordResponse {
        var aovisitorid: String? = null
        // Starts at 0 rather than null. When "code" is missing, its mask bit stays set, so the
        // constructor uses its own default instead of this value.
        var code: Int? = 0
        var message: String? = null

        reader.beginObject()

        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    aovisitorid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "aovisitorid",
                        "aovisitorid",
                        reader
                    )

                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // A null result for "code" raises an error naming the field instead of storing
                    // null.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )

                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader
                    )

                    mask0 = mask0 and 4.inv()
                }
            }
        }

        reader.endObject()

        // -8 is -1 with bits 0, 1 and 2 cleared. If only "code" and "message" arrive, mask0 is -7,
        // bit 0 stays set, and aovisitorid becomes "" through the default-argument constructor.
        return if (mask0 == -8) {
            PutKeywordResponse(
                aovisitorid = aovisitorid as String,
                code = code as Int,
                message = message as String
            )
        } else {
            val localConstructor: Constructor<PutKeywordResponse> = constructorRef
                ?: PutKeywordResponse::class.java.getDeclaredConstructor(
                String::class.java,
                kotlin.Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                aovisitorid,
                code,
                message,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PutKeywordResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aovisitorid")
        stringAdapter.toJson(writer, value_.aovisitorid)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PutKeywordResponse)"
}
