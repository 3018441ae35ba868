/*
 * Converts PurgeSession to and from JSON with Moshi, using the same mask scheme as the login
 * request adapter. Each of the two fields read clears a bit, and a missing field sends
 * construction through the cached defaults constructor.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PurgeSessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurgeSession>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "sessionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "deviceId")

    @Volatile
    private var constructorRef: Constructor<PurgeSession>? = null

    override fun fromJson(reader: JsonReader): PurgeSession {
        var deviceId: String? = null
        var sessionId: String? = null
        // Bit 1 tracks deviceId and bit 2 tracks sessionId; both start set.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped, and a JSON null for either field throws.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared, so both fields arrived.
        if (mask == -4) {
            return PurgeSession(
                deviceId = deviceId!!,
                sessionId = sessionId!!
            )
        } else {
            // Example: with sessionId absent, mask stays -2, so this path runs and sessionId
            // becomes its empty default.
            val localConstructor = constructorRef ?: PurgeSession::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(deviceId, sessionId, mask, null)
        }
    }

    /**
     * Both keys are always written, even when they are empty, and a null value throws.
     */
    override fun toJson(writer: JsonWriter, value_: PurgeSession?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }

    /**
     * 34 is the exact length of GeneratedJsonAdapter(PurgeSession).
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("PurgeSession").append(')') }
}
