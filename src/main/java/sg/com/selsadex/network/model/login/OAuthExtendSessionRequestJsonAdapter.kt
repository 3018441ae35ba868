/*
 * Converts OAuthExtendSessionRequest to and from JSON for Moshi, matching each JSON key to one of
 * the eleven properties. Reading walks the object once and records in a bit mask which keys
 * appeared. It then builds the result one of two ways: through the primary constructor when every
 * key was seen, or through Kotlin's default-argument constructor when some were absent, so those
 * take their declared defaults. That constructor is found by reflection and cached. Writing always
 * emits all eleven keys, whatever their values.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Moshi adapter that serializes and deserializes [OAuthExtendSessionRequest].
 *
 * @constructor Initializes the Moshi adapter.
 */
class OAuthExtendSessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OAuthExtendSessionRequest>() {
    @Volatile
    private var constructorRef: Constructor<OAuthExtendSessionRequest>? = null

    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appName",
        "appVersion",
        "checkSwg",
        "deviceCode",
        "deviceId",
        "deviceName",
        "googleAuthCode",
        "mySPHRefreshToken",
        "osName",
        "osVersion",
        "serviceCode"
    )

    /**
     * One String adapter serves all ten string properties; the trailing name is only used in error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appName")
    /**
     * Uses the primitive boolean type, matching the non-null checkSwg property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "checkSwg")

    /**
     * Keys may arrive in any order, and unknown keys are skipped. A key given twice keeps its last
     * value. An explicit JSON null for any known key is rejected rather than defaulted.
     */
    override fun fromJson(reader: JsonReader): OAuthExtendSessionRequest {
        var appName: String? = null
        var appVersion: String? = null
        // Placeholder only: if checkSwg is absent, its mask bit stays set and the default-argument
        // constructor replaces this value with the declared default.
        var checkSwg = false
        var deviceCode: String? = null
        var deviceId: String? = null
        var deviceName: String? = null
        var googleAuthCode: String? = null
        var refreshToken: String? = null
        var osName: String? = null
        var osVersion: String? = null
        var serviceCode: String? = null
        // Each bit still set marks a property that was absent and takes its default value
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // Clearing bit 0x1 records that appName was present; each later branch clears
                    // the next bit, up to 0x400 for serviceCode.
                    appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName", "appName", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion", "appVersion", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    checkSwg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkSwg", "checkSwg", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    deviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCode", "deviceCode", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "deviceName", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    googleAuthCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("googleAuthCode", "googleAuthCode", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // The error names both the Kotlin property and the JSON key, since they differ
                    // here.
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "mySPHRefreshToken", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    osName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osName", "osName", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion", "osVersion", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    serviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceCode", "serviceCode", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Starting from -1 (all bits set), clearing the eleven bits 0x1 through 0x400 leaves
        // 0xFFFFF800, which is -2048. Reaching that value means every key was read, so each !!
        // below sees an assigned value.
        if (mask0 == -2048) {
            return OAuthExtendSessionRequest(
                appName!!, appVersion!!, checkSwg, deviceCode!!, deviceId!!, deviceName!!, googleAuthCode!!, refreshToken!!, osName!!, osVersion!!, serviceCode!!
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults
        val localConstructor: Constructor<OAuthExtendSessionRequest> = this.constructorRef
            ?: OAuthExtendSessionRequest::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes every local, including the null ones, plus the mask and a null marker. The
        // default-argument constructor ignores the passed value wherever a mask bit is set and
        // applies the declared default instead. For example, JSON with only appName and checkSwg
        // leaves mask0 = -1 & ~0x1 & ~0x4 = -6, so the other nine properties become empty strings.
        return localConstructor.newInstance(
            appName, appVersion, checkSwg, deviceCode, deviceId, deviceName, googleAuthCode, refreshToken, osName, osVersion, serviceCode, mask0, null
        )
    }

    /**
     * Writes every property under its JSON key in a fixed order, including empty and default
     * values, so the output always has all eleven keys.
     */
    override fun toJson(writer: JsonWriter, value_: OAuthExtendSessionRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("appName"); stringAdapter.toJson(writer, value_.appName)
        writer.name("appVersion"); stringAdapter.toJson(writer, value_.appVersion)
        writer.name("checkSwg"); booleanAdapter.toJson(writer, value_.checkSwg)
        writer.name("deviceCode"); stringAdapter.toJson(writer, value_.deviceCode)
        writer.name("deviceId"); stringAdapter.toJson(writer, value_.deviceId)
        writer.name("deviceName"); stringAdapter.toJson(writer, value_.deviceName)
        writer.name("googleAuthCode"); stringAdapter.toJson(writer, value_.googleAuthCode)
        // refreshToken is written under the same mySPHRefreshToken key that fromJson reads, so
        // output read back by this adapter restores the same property.
        writer.name("mySPHRefreshToken"); stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("osName"); stringAdapter.toJson(writer, value_.osName)
        writer.name("osVersion"); stringAdapter.toJson(writer, value_.osVersion)
        writer.name("serviceCode"); stringAdapter.toJson(writer, value_.serviceCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OAuthExtendSessionRequest)"
}
