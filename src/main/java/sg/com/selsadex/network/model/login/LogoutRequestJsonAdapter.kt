/*
 * Converts LogoutRequest values to and from JSON objects keyed deviceId, revokeToken and sessionId
 * through Moshi. fromJson accepts the keys in any order, skips unknown keys, rejects an explicit
 * null for any of them, and records in a bit mask which keys were seen. When all three were seen
 * it calls the primary constructor; otherwise it calls, by reflection, the constructor that also
 * takes that mask, which is looked up once and kept in constructorRef. toJson always writes all
 * three keys in a fixed order.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LogoutRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogoutRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "revokeToken", "sessionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "revokeToken")

    /**
     * Volatile so that a constructor found by one thread is seen by the others; a race between
     * threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LogoutRequest>? = null

    override fun fromJson(reader: JsonReader): LogoutRequest {
        var deviceId: String? = null
        // Starts as false rather than null so that a primitive boolean can be passed reflectively
        // when the key is absent; the set mask bit makes the constructor use its own default
        // instead.
        var revokeToken: Boolean? = false
        var sessionId: String? = null
        reader.beginObject()
        // Bits 0, 1 and 2 stay set for an absent deviceId, revokeToken or sessionId. For example,
        // with only deviceId and sessionId present the mask is -1 and ~1 and ~4 = -6, which leaves
        // bit 1 set, so revokeToken is defaulted.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    revokeToken = booleanAdapter.fromJson(reader)
                    if (revokeToken == null) {
                        throw Util.unexpectedNull("revokeToken", "revokeToken", reader)
                    } else {
                        mask0 = mask0 and 2.inv()
                    }
                }
                2 -> {
                    sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                    mask0 = mask0 and 4.inv()
                }
                else -> {}
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared, meaning every key was read and no default is
        // needed.
        return when (mask0) {
            // All parameters with defaults are set
            -8 ->
                LogoutRequest(
                    deviceId = deviceId as String,
                    revokeToken = revokeToken!!,
                    sessionId = sessionId as String,
                )
            // Some parameters are defaulted
            else -> {
                @Suppress("UNCHECKED_CAST")
                val localConstructor = constructorRef ?: LogoutRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                localConstructor.newInstance(deviceId, revokeToken, sessionId, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: LogoutRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)

        writer.name("revokeToken")
        booleanAdapter.toJson(writer, value_.revokeToken)

        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)

        writer.endObject()
    }

    /**
     * The capacity of 35 is the exact length of GeneratedJsonAdapter(LogoutRequest).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LogoutRequest").append(')')
    }
}
