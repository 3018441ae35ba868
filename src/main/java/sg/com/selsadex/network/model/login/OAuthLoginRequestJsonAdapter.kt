/*
 * Converts OAuthLoginRequest to and from JSON objects with Moshi. Reading matches each key against
 * a fixed name list, keeps each string value in a local, and clears one bit of a mask for each
 * field it sees. When all ten fields arrive, it calls the normal constructor. Otherwise it calls
 * the Kotlin defaults constructor, looked up by reflection once and then cached, so any absent
 * field takes its empty-string default. Writing always emits all ten keys in declaration order.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class OAuthLoginRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OAuthLoginRequest>() {
    /**
     * The index order here fixes the when branches and the mask bits in fromJson: appName is index
     * 0 with bit 1, and redirectUri is index 9 with bit 512.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("appName", "appVersion", "authCode", "deviceCode", "deviceId", "deviceName", "osName",
            "osVersion", "serviceCode", "redirectUri")

    /**
     * All ten properties are String, so this one adapter reads and writes each of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "appName")

    /**
     * This is set the first time a partial object is read. Volatile makes the cached constructor
     * visible across threads, and a race between threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OAuthLoginRequest>? = null

    override fun fromJson(reader: JsonReader): OAuthLoginRequest {
        var appName: String? = null
        var appVersion: String? = null
        var authCode: String? = null
        var deviceCode: String? = null
        var deviceId: String? = null
        var deviceName: String? = null
        var osName: String? = null
        var osVersion: String? = null
        var serviceCode: String? = null
        var redirectUri: String? = null
        // All bits start set. Each field read clears its own bit, so a bit still set at the end
        // means that parameter should take its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options list are ignored, along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here instead of falling back to the default. A repeated
                    // key just overwrites the earlier value.
                    appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName", "appName", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion", "appVersion", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    authCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authCode", "authCode", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    deviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCode", "deviceCode", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "deviceName", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    osName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osName", "osName", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion", "osVersion", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    serviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceCode", "serviceCode", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    redirectUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUri", "redirectUri", reader)
                    mask = mask and 512.inv()
                }
            }
        }
        reader.endObject()
        // -1024 has bits 0 to 9 clear, which means every field was present, so none of the !!
        // casts can fail.
        if (mask == -1024) {
            return OAuthLoginRequest(
                appName = appName!!,
                appVersion = appVersion!!,
                authCode = authCode!!,
                deviceCode = deviceCode!!,
                deviceId = deviceId!!,
                deviceName = deviceName!!,
                osName = osName!!,
                osVersion = osVersion!!,
                serviceCode = serviceCode!!,
                redirectUri = redirectUri!!
            )
        } else {
            // Example: if only authCode is absent, bit 4 stays set and mask is -1020. The defaults
            // constructor takes the ten values, the mask and a marker, and fills in authCode with
            // its empty default.
            val localConstructor = constructorRef ?: OAuthLoginRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing null fills the marker parameter, which only tells this constructor
            // apart from the normal one.
            return localConstructor.newInstance(appName, appVersion, authCode, deviceCode, deviceId, deviceName, osName,
                osVersion, serviceCode, redirectUri, mask, null)
        }
    }

    /**
     * A null value is rejected here; callers that need to write null must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OAuthLoginRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appName")
        stringAdapter.toJson(writer, value_.appName)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("authCode")
        stringAdapter.toJson(writer, value_.authCode)
        writer.name("deviceCode")
        stringAdapter.toJson(writer, value_.deviceCode)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("osName")
        stringAdapter.toJson(writer, value_.osName)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value_.osVersion)
        writer.name("serviceCode")
        stringAdapter.toJson(writer, value_.serviceCode)
        writer.name("redirectUri")
        stringAdapter.toJson(writer, value_.redirectUri)
        writer.endObject()
    }

    /**
     * 39 is the exact length of GeneratedJsonAdapter(OAuthLoginRequest).
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("OAuthLoginRequest").append(')') }
}
