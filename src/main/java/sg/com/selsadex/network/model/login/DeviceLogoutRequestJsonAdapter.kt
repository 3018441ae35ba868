/*
 * Maps DeviceLogoutRequest to and from a JSON object with a single deviceId key. fromJson records
 * in mask0 whether deviceId was read. If it was, the plain constructor is used. If not, the
 * reflective defaults constructor, cached in constructorRef, is called and deviceId becomes an
 * empty string.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DeviceLogoutRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceLogoutRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("deviceId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    @Volatile
    private var constructorRef: Constructor<DeviceLogoutRequest>? = null

    override fun fromJson(reader: JsonReader): DeviceLogoutRequest {
        var deviceId: String? = null

        // A cleared bit marks a property that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull(
                            "deviceId",
                            "deviceId",
                            reader,
                        )
                    }
                    // -1 has all bits set, and clearing bit 0 gives -2, the value checked after
                    // the loop.
                    mask0 = mask0 and -2
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"deviceId":"abc"}, mask0 is -2 and the constructor is called directly. For {},
        // mask0 stays -1 and the reflective path supplies the default.
        if (mask0 == -2) {
            return DeviceLogoutRequest(
                deviceId = deviceId as String
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<DeviceLogoutRequest> =
                this.constructorRef ?:
                    DeviceLogoutRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to default, and null fills the
            // marker slot.
            return localConstructor.newInstance(
                deviceId,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeviceLogoutRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)

        writer.endObject()
    }

    /**
     * 41 = 21 prefix characters + 19 for DeviceLogoutRequest + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DeviceLogoutRequest").append(')')
    }
}
