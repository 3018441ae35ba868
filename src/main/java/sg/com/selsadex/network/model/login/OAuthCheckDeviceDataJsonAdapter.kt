/*
 * Converts OAuthCheckDeviceData values to and from JSON objects with four string keys through
 * Moshi, sharing one String adapter for all of them. fromJson skips unknown keys, rejects a JSON
 * null for any key, and clears one mask bit for each key it reads. When all four keys were read it
 * calls the primary constructor. Otherwise it reflectively calls the constructor that also takes
 * the mask, found once and kept in constructorRef, so each missing key gets its declared default.
 * toJson always writes all four keys in declaration order.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class OAuthCheckDeviceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OAuthCheckDeviceData>() {
    /**
     * Option index 0 to 3 selects the branch below and the bit, 1, 2, 4 or 8, that its key clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("connectedOn", "deviceId", "deviceName", "sessionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "connectedOn")

    /**
     * Volatile so that one thread's lookup is visible to the others; concurrent first calls may
     * each do the lookup, and each finds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OAuthCheckDeviceData>? = null

    override fun fromJson(reader: JsonReader): OAuthCheckDeviceData {
        var connectedOn: String? = null
        var deviceId: String? = null
        var deviceName: String? = null
        var sessionId: String? = null
        reader.beginObject()
        // Starts with every bit set; any bit still set after the loop marks that parameter to take
        // its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here rather than falling back to the empty-string default,
                    // which applies only when the key is absent.
                    connectedOn = stringAdapter.fromJson(reader)
                    if (connectedOn == null) {
                        throw Util.unexpectedNull("connectedOn", "connectedOn", reader)
                    } else {
                        mask0 = mask0 and 1.inv()
                    }
                }
                1 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull("deviceId", "deviceId", reader)
                    } else {
                        mask0 = mask0 and 2.inv()
                    }
                }
                2 -> {
                    deviceName = stringAdapter.fromJson(reader)
                    if (deviceName == null) {
                        throw Util.unexpectedNull("deviceName", "deviceName", reader)
                    } else {
                        mask0 = mask0 and 4.inv()
                    }
                }
                3 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    if (sessionId == null) {
                        throw Util.unexpectedNull("sessionId", "sessionId", reader)
                    } else {
                        mask0 = mask0 and 8.inv()
                    }
                }
            }
        }
        reader.endObject()
        // For example, with only deviceId and sessionId present, mask0 is -1 and ~2 and ~8 = -11.
        // Bits 0 and 2 remain set, so connectedOn and deviceName become empty strings. With all
        // four keys present, mask0 is -16.
        return when (mask0) {
            // All parameters with defaults are set
            -16 ->
                OAuthCheckDeviceData(
                    connectedOn = connectedOn as String,
                    deviceId = deviceId as String,
                    deviceName = deviceName as String,
                    sessionId = sessionId as String,
                )
            // Some parameters are defaulted
            else -> {
                @Suppress("UNCHECKED_CAST")
                val localConstructor = constructorRef ?: OAuthCheckDeviceData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                // Each absent key passes null in its slot, and the trailing null fills the marker
                // parameter.
                localConstructor.newInstance(connectedOn, deviceId, deviceName, sessionId, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: OAuthCheckDeviceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("connectedOn")
        stringAdapter.toJson(writer, value_.connectedOn)

        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)

        writer.name("deviceName")
        stringAdapter.toJson(writer, value_.deviceName)

        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)

        writer.endObject()
    }

    /**
     * The capacity of 42 is the exact length of GeneratedJsonAdapter(OAuthCheckDeviceData).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OAuthCheckDeviceData").append(')')
    }
}
