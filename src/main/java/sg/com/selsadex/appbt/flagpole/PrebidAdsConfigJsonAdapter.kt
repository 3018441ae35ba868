/*
 * Reads and writes PrebidAdsConfig as a JSON object with six keys through Moshi. fromJson matches
 * each key against a fixed option list and passes its value to a shared String adapter or a
 * List<String> adapter. It rejects explicit nulls and records in a bit mask which keys it saw.
 * When every key is present it calls the primary constructor directly; otherwise it looks up the
 * defaults constructor by reflection once, caches it in a volatile field, and passes the mask so
 * that absent fields take their defaults. toJson writes every field and refuses a null value.
 */
package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class PrebidAdsConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrebidAdsConfig>() {
    /**
     * Filled on the first fromJson call that finds a missing key; volatile so a constructor found
     * on one thread is seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PrebidAdsConfig>? = null

    /**
     * The order of these names must match the indices 0 to 5 handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adUnitId",
        "placementId",
        "sizes",
        "device",
        "accountId",
        "hostUrl"
    )

    /**
     * This one adapter serves all five String properties, whatever field name is passed when it is
     * created.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "adUnitId")

    /**
     * Built from a parameterized type so that Moshi resolves an adapter for List<String> rather
     * than for a raw List.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "sizes")

    /**
     * The capacity 37 is exactly the result's length: 21 characters for the prefix, 15 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("PrebidAdsConfig").append(')') }

    override fun fromJson(reader: JsonReader): PrebidAdsConfig {
        var adUnitId: String? = null
        var placementId: String? = null
        var sizes: List<String>? = null
        var device: String? = null
        var accountId: String? = null
        var hostUrl: String? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options or -1 for an unlisted key; a repeated
            // key overwrites the earlier value and clears the same bit again.
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to a default, so
                    // null and absent are treated differently.
                    adUnitId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUnitId", "adUnitId", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    placementId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placementId", "placementId", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    sizes = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizes", "sizes", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    device = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    accountId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    hostUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostUrl", "hostUrl", reader)
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2, 4, 8, 16 and 32 cleared is -64. This means all six keys were present, so
        // every cast below succeeds.
        if (mask0 == -64) {
            return PrebidAdsConfig(
                adUnitId = adUnitId as String,
                placementId = placementId as String,
                sizes = sizes as List<String>,
                device = device as String,
                accountId = accountId as String,
                hostUrl = hostUrl as String
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<PrebidAdsConfig> = this.constructorRef
                ?: PrebidAdsConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bits still set in mask0 select the parameters that take defaults. For example, if
            // only adUnitId is missing, mask0 is -63 and bit 0 is set. The trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(adUnitId, placementId, sizes, device, accountId, hostUrl, mask0, null)
        }
    }

    /**
     * Null cannot be written by this adapter itself; it throws before anything reaches the writer,
     * and callers needing nulls must wrap it with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: PrebidAdsConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written, in a fixed order.
        writer.beginObject()
        writer.name("adUnitId")
        this.stringAdapter.toJson(writer, value_.adUnitId)
        writer.name("placementId")
        this.stringAdapter.toJson(writer, value_.placementId)
        writer.name("sizes")
        this.listOfStringAdapter.toJson(writer, value_.sizes)
        writer.name("device")
        this.stringAdapter.toJson(writer, value_.device)
        writer.name("accountId")
        this.stringAdapter.toJson(writer, value_.accountId)
        writer.name("hostUrl")
        this.stringAdapter.toJson(writer, value_.hostUrl)
        writer.endObject()
    }
}
