/*
 * Reads and writes Advertisement objects with Moshi, using the same bitmask scheme as the other
 * generated adapters. The String, Int and AdData delegates are resolved once in the constructor
 * and reused for every call. fromJson calls the full constructor only when all three keys were
 * present, and otherwise it passes a mask to a cached default-filling constructor.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AdvertisementJsonAdapter(moshi: Moshi) : JsonAdapter<Advertisement>() {

    /**
     * A reflective constructor that is fetched lazily and shared across calls. A race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Advertisement>? = null

    /**
     * The indexes 0, 1 and 2 returned by selectName map to type, position and adData in this
     * order.
     */
    private val options = JsonReader.Options.of("type", "position", "adData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "position")
    private val adDataAdapter: JsonAdapter<AdData> = moshi.adapter(AdData::class.java, emptySet(), "adData")

    override fun fromJson(reader: JsonReader): Advertisement {
        reader.beginObject()
        // This starts at 0 instead of null because the reflective call passes it to a primitive
        // int parameter, where null would fail. If "position" is absent, bit 2 stays set and the
        // declared default replaces this 0.
        var position: Int? = 0
        var type: String? = null
        var adData: AdData? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    position = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("position", "position", reader)
                    // A JSON null for position throws rather than falling back to the default.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    adData = adDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adData", "adData", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 1, 2 and 4 are all clear, so every property was read.
        if (mask0 == -8) {
            return Advertisement(
                type as String,
                position as Int,
                adData as AdData
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults.
        val localConstructor = constructorRef ?: Advertisement::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            AdData::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // For example, a payload with only "type" leaves mask0 at -2, so position and adData take
        // their defaults.
        return localConstructor.newInstance(type, position, adData, mask0, null)
    }

    /**
     * A null value is rejected here instead of writing JSON null. Callers that need null support
     * must wrap the adapter in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Advertisement?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("adData")
        adDataAdapter.toJson(writer, value.adData)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Advertisement)"
}
