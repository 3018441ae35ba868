/*
 * Converts LoginRequest to and from JSON with Moshi, using eleven string properties. fromJson
 * matches each member name against the options table by index and stores the value in a local. For
 * each field it reads, it clears one bit in a mask, and it skips unknown names. When all eleven
 * were read it calls the normal constructor. Otherwise it looks up the defaults-taking constructor
 * once, keeps it in constructorRef, and hands it the mask. toJson writes every property back in
 * the same order as the options table.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class LoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequest>() {

    @Volatile
    private var constructorRef: Constructor<LoginRequest>? = null

    /**
     * The index of each name here is both the selectName result handled in the when branches and
     * the bit cleared in the mask, so inserting or reordering names must be matched in both
     * places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appName", "appVersion", "deviceCode", "deviceId",
        "deviceName", "osName", "osVersion", "password",
        "serviceCode", "username", "token"
    )
    /**
     * A single String adapter serves all eleven properties; the "appName" label does not limit it
     * to that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appName")

    override fun fromJson(reader: JsonReader): LoginRequest {
        reader.beginObject()
        var appName: String? = null; var appVersion: String? = null
        var deviceCode: String? = null; var deviceId: String? = null
        var deviceName: String? = null; var osName: String? = null
        var osVersion: String? = null; var password: String? = null
        var serviceCode: String? = null; var username: String? = null; var token: String? = null
        // Bit n is cleared once the n-th field has been read; bits still set pick the constructor defaults.
        var mask = -1

        while (reader.hasNext()) {
            // selectName gives the name's index in options, or -1 for a name not listed, whose
            // name and value are then skipped.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null for any field throws at once instead of being stored. Field n clears
                // bit 2^n, so deviceId at index 3 clears 8.
                0 -> { appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName", "appName", reader); mask = mask and 1.inv() }
                1 -> { appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion", "appVersion", reader); mask = mask and 2.inv() }
                2 -> { deviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCode", "deviceCode", reader); mask = mask and 4.inv() }
                3 -> { deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader); mask = mask and 8.inv() }
                4 -> { deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "deviceName", reader); mask = mask and 0x10.inv() }
                5 -> { osName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osName", "osName", reader); mask = mask and 0x20.inv() }
                6 -> { osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion", "osVersion", reader); mask = mask and 0x40.inv() }
                7 -> { password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader); mask = mask and 0x80.inv() }
                8 -> { serviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceCode", "serviceCode", reader); mask = mask and 0x100.inv() }
                9 -> { username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader); mask = mask and 0x200.inv() }
                10 -> { token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader); mask = mask and 0x400.inv() }
            }
        }
        reader.endObject()
        // Eleven cleared low bits with all higher bits set give -2048, since -1 and not 2047
        // equals -2048; a field that never appeared leaves its bit set.
        if (mask == -2048) {
            // Every field was present, so the primary constructor is enough.
            return LoginRequest(
                appName = appName as String,
                appVersion = appVersion as String,
                deviceCode = deviceCode as String,
                deviceId = deviceId as String,
                deviceName = deviceName as String,
                osName = osName as String,
                osVersion = osVersion as String,
                password = password as String,
                serviceCode = serviceCode as String,
                username = username as String,
                token = token as String
            )
        }
        // The lookup asks for the eleven String parameters followed by an Int mask and Moshi's
        // constructor marker, which is the shape of Kotlin's constructor for default arguments.
        val localConstructor: Constructor<LoginRequest> = this.constructorRef
            ?: LoginRequest::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Unread fields go in as null, and the constructor uses the default for each slot whose
        // mask bit is still set. If only token is absent, bit 10 stays set and the mask is -1024.
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            appName, appVersion, deviceCode, deviceId,
            deviceName, osName, osVersion, password,
            serviceCode, username, token,
            mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginRequest?) {
        // Null input is refused here; callers must wrap the adapter with nullSafe() to write a
        // JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All eleven properties are always written, password and token included, in the order of
        // the options table.
        writer.name("appName");     stringAdapter.toJson(writer, value_.appName)
        writer.name("appVersion");  stringAdapter.toJson(writer, value_.appVersion)
        writer.name("deviceCode");  stringAdapter.toJson(writer, value_.deviceCode)
        writer.name("deviceId");    stringAdapter.toJson(writer, value_.deviceId)
        writer.name("deviceName");  stringAdapter.toJson(writer, value_.deviceName)
        writer.name("osName");      stringAdapter.toJson(writer, value_.osName)
        writer.name("osVersion");   stringAdapter.toJson(writer, value_.osVersion)
        writer.name("password");    stringAdapter.toJson(writer, value_.password)
        writer.name("serviceCode"); stringAdapter.toJson(writer, value_.serviceCode)
        writer.name("username");    stringAdapter.toJson(writer, value_.username)
        writer.name("token");       stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginRequest)"
}
