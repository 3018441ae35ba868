/*
 * Converts PushResponse to and from a JSON object keyed "code", "message" and "data", where "code"
 * holds status. fromJson clears one bit of mask0 for each key it reads. It builds the object
 * directly when all three keys arrived, and otherwise through the cached default-arguments
 * constructor. toJson writes all three keys.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PushResponseJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<PushResponse>() {
    /**
     * Indexes 0, 1 and 2 select the branches in fromJson and match bits 0, 1 and 2 of mask0.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("code", "message", "data")

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "status")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableTopicsAdapter: com.squareup.moshi.JsonAdapter<Topics?> =
        moshi.adapter(Topics::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<PushResponse>? = null

    override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("PushResponse").append(')')
}

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PushResponse {
        // Starts at 0, not null. If "code" is absent, bit 0 stays set and the constructor ignores
        // this 0 in favour of the declared default.
        var status: Int? = 0
        var message: String? = null
        var data: Topics? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        // A JSON null for "code" fails here instead of falling back to the
                        // default; the error names both the property and the JSON key.
                        throw Util.unexpectedNull("status", "code", reader)
                    }

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // No null check: an explicit JSON null still clears bit 1, so message ends up
                    // null, while a missing key gives the default empty string.
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    data = nullableTopicsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 were all cleared. Example: a body with only code and
        // message leaves bit 2 set, mask0 is 0xfffffffc, and the reflective path supplies the
        // default data.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PushResponse(
                status = status!!,
                message = message,
                data = data
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PushResponse> = this.constructorRef ?:
                PushResponse::class.java.getDeclaredConstructor(*arrayOf<Class<*>>(
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    Topics::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!,
                )).also { this.constructorRef = it }
            // status is passed boxed to the primitive int parameter and reflection unboxes it; it
            // is non-null because it starts at 0 and a null read throws.
            return localConstructor.newInstance(
                /* status = */ status,
                /* message = */ message,
                /* data = */ data,
                /* mask0 = */ mask0,
                /* constructorMarker = */ null
            )
        }
    }

    /**
     * Writes code, message and data in that order, so status goes out under the JSON name "code".
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PushResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableTopicsAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
