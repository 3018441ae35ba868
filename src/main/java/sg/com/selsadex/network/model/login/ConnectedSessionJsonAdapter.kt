/*
 * Reads and writes ConnectedSession objects as JSON for Moshi and keeps the class's empty-string
 * defaults for absent keys. fromJson gathers the four fields into locals and records in mask0
 * which ones it saw. When all four arrive, it calls the public constructor directly. Otherwise it
 * calls the defaults-aware constructor, found by reflection and cached in constructorRef. One
 * string adapter serves all four fields, and toJson writes every field in declaration order.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ConnectedSessionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConnectedSession>() {
    /**
     * The position in this list is the index selectName returns, and both the when branches and
     * the mask bits follow it: connectedOn 0, deviceId 1, deviceName 2, sessionId 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("connectedOn", "deviceId", "deviceName", "sessionId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "connectedOn")

    @Volatile
    private var constructorRef: Constructor<ConnectedSession>? = null

    override fun fromJson(reader: JsonReader): ConnectedSession {
        var connectedOn: String? = null
        var deviceId: String? = null
        var deviceName: String? = null
        var sessionId: String? = null

        // Each cleared bit marks a property that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    connectedOn = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null is an error; it does not fall back to
                    // the default.
                    if (connectedOn == null) {
                        throw Util.unexpectedNull(
                            "connectedOn",
                            "connectedOn",
                            reader,
                        )
                    }
                    // This clears bit 0. deviceId, deviceName and sessionId clear bits 1, 2 and 3
                    // in the same way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull(
                            "deviceId",
                            "deviceId",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    deviceName = stringAdapter.fromJson(reader)
                    if (deviceName == null) {
                        throw Util.unexpectedNull(
                            "deviceName",
                            "deviceName",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    if (sessionId == null) {
                        throw Util.unexpectedNull(
                            "sessionId",
                            "sessionId",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all four keys are seen, mask0 ends at 0xFFFFFFF0. If only deviceId and sessionId
        // arrived, mask0 is 0xFFFFFFF5: bits 0 and 2 stay set, so connectedOn and deviceName get
        // empty strings.
        if (mask0 == 0xfffffff0.toInt()) {
            return ConnectedSession(
                connectedOn as String,
                deviceId as String,
                deviceName as String,
                sessionId as String,
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<ConnectedSession> =
                this.constructorRef ?:
                    ConnectedSession::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The last two arguments are the mask, whose set bits pick the parameters to default,
            // and null for the marker slot. Locals that were never read are passed as null and
            // replaced by their defaults.
            return localConstructor.newInstance(
                connectedOn,
                deviceId,
                deviceName,
                sessionId,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConnectedSession?) {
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

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ConnectedSession").append(')')
    }
}
