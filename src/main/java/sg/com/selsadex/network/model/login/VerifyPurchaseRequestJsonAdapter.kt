/*
 * Converts VerifyPurchaseRequest to and from a JSON object with thirteen string keys through
 * Moshi. fromJson reads keys in any order and clears one mask bit for each key it stores. When all
 * thirteen were present it calls the primary constructor; otherwise it hands the mask to Kotlin's
 * default-argument constructor, looked up by reflection once and cached in constructorRef, so
 * missing keys become the class's "" defaults. toJson writes every key in declaration order, and a
 * single String adapter from the Moshi instance handles every value in both directions.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class VerifyPurchaseRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyPurchaseRequest>() {
    /**
     * Position in this list is the index selectName returns and the branch number in fromJson, and
     * that index also picks the mask bit (index n clears bit n); inserting or reordering a name
     * means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId",
            "packageName", "purchaseToken", "serviceCode", "subscriptionId", "appName",
            "appVersion", "deviceCode", "deviceName", "osName", "osVersion", "username", "token")

    /**
     * Every property is a String, so this one delegate adapter is reused for all thirteen keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "deviceId")

    @Volatile
    private var constructorRef: Constructor<VerifyPurchaseRequest>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(${"VerifyPurchaseRequest"})"

    /**
     * Each local starts null and is only ever set from a non-null JSON value, so a null left here
     * always means the key was absent, which the mask also records.
     */
    override fun fromJson(reader: JsonReader): VerifyPurchaseRequest {
        reader.beginObject()
        var deviceId: String? = null
        var packageName: String? = null
        var purchaseToken: String? = null
        var serviceCode: String? = null
        var subscriptionId: String? = null
        var appName: String? = null
        var appVersion: String? = null
        var deviceCode: String? = null
        var deviceName: String? = null
        var osName: String? = null
        var osVersion: String? = null
        var username: String? = null
        var token: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails through unexpectedNull, which names both the property and
                    // its key, rather than being stored.
                    deviceId = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("deviceId", "deviceId", reader)
                    mask = mask and (0b1.inv())
                }
                1 -> {
                    packageName = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("packageName", "packageName", reader)
                    mask = mask and (0b10.inv())
                }
                2 -> {
                    purchaseToken = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("purchaseToken", "purchaseToken", reader)
                    mask = mask and (0b100.inv())
                }
                3 -> {
                    serviceCode = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("serviceCode", "serviceCode", reader)
                    mask = mask and (0b1000.inv())
                }
                4 -> {
                    subscriptionId = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("subscriptionId", "subscriptionId", reader)
                    mask = mask and (0b10000.inv())
                }
                5 -> {
                    appName = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("appName", "appName", reader)
                    mask = mask and (0b100000.inv())
                }
                6 -> {
                    appVersion = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("appVersion", "appVersion", reader)
                    mask = mask and (0b1000000.inv())
                }
                7 -> {
                    deviceCode = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("deviceCode", "deviceCode", reader)
                    mask = mask and (0b10000000.inv())
                }
                8 -> {
                    deviceName = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("deviceName", "deviceName", reader)
                    mask = mask and (0b100000000.inv())
                }
                9 -> {
                    osName = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("osName", "osName", reader)
                    mask = mask and (0b1000000000.inv())
                }
                10 -> {
                    osVersion = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("osVersion", "osVersion", reader)
                    mask = mask and (0b10000000000.inv())
                }
                11 -> {
                    username = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("username", "username", reader)
                    mask = mask and (0b100000000000.inv())
                }
                12 -> {
                    token = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("token", "token", reader)
                    mask = mask and (0b1000000000000.inv())
                }
                -1 -> {
                    // Keys not in options give -1; the name and its whole value, however nested,
                    // are discarded, so extra fields in the input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is -1 with the low thirteen bits cleared, a value reached only when every key
        // was read at least once. Example: JSON holding just deviceId and token gives mask = -1
        // and ~0x1 and ~0x1000 = 0xffffeffe; bits 1 through 11 are still set, so the else branch
        // runs and packageName through username come out as "".
        return if (mask == 0xffffe000.toInt()) {
            VerifyPurchaseRequest(
                    deviceId = deviceId as String,
                    packageName = packageName as String,
                    purchaseToken = purchaseToken as String,
                    serviceCode = serviceCode as String,
                    subscriptionId = subscriptionId as String,
                    appName = appName as String,
                    appVersion = appVersion as String,
                    deviceCode = deviceCode as String,
                    deviceName = deviceName as String,
                    osName = osName as String,
                    osVersion = osVersion as String,
                    username = username as String,
                    token = token as String
            )
        } else {
            // The argument types follow Kotlin's synthetic default-argument constructor: the
            // thirteen properties in order, one int bitmask (thirteen bits fit in a single int),
            // then the marker. This list must track any change to VerifyPurchaseRequest's
            // properties or getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("RemoveExplicitTypeArguments")
            val localConstructor: Constructor<VerifyPurchaseRequest> = this.constructorRef ?: VerifyPurchaseRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }

            // Absent properties are passed as null, but because their mask bits are set the
            // constructor substitutes their "" defaults; null fills the marker slot.
            localConstructor.newInstance(
                    deviceId,
                    packageName,
                    purchaseToken,
                    serviceCode,
                    subscriptionId,
                    appName,
                    appVersion,
                    deviceCode,
                    deviceName,
                    osName,
                    osVersion,
                    username,
                    token,
                    mask,
                    null,
            )
        }
    }

    /**
     * Writing a null request is refused; wrap the adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: VerifyPurchaseRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen keys are written on every call, empty strings included, under the same
        // names options uses for reading, so output fed back into fromJson takes the all-present
        // path.
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)

        writer.name("packageName")
        stringAdapter.toJson(writer, value.packageName)

        writer.name("purchaseToken")
        stringAdapter.toJson(writer, value.purchaseToken)

        writer.name("serviceCode")
        stringAdapter.toJson(writer, value.serviceCode)

        writer.name("subscriptionId")
        stringAdapter.toJson(writer, value.subscriptionId)

        writer.name("appName")
        stringAdapter.toJson(writer, value.appName)

        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)

        writer.name("deviceCode")
        stringAdapter.toJson(writer, value.deviceCode)

        writer.name("deviceName")
        stringAdapter.toJson(writer, value.deviceName)

        writer.name("osName")
        stringAdapter.toJson(writer, value.osName)

        writer.name("osVersion")
        stringAdapter.toJson(writer, value.osVersion)

        writer.name("username")
        stringAdapter.toJson(writer, value.username)

        writer.name("token")
        stringAdapter.toJson(writer, value.token)

        writer.endObject()
    }
}
