/*
 * Converts PrebidAdsConfigData to and from a JSON object whose single key "prebidAds" holds a list
 * of PrebidAdsConfig, read and written through a list adapter obtained from Moshi. fromJson notes
 * in mask0 whether the key appeared, then picks either the primary constructor or the cached
 * defaulting one. toJson always writes the key.
 */
package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PrebidAdsConfigDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrebidAdsConfigData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("prebidAds")
    private val listOfPrebidAdsConfigAdapter: JsonAdapter<List<PrebidAdsConfig>> =
        moshi.adapter<List<PrebidAdsConfig>>(
            Types.newParameterizedType(List::class.java, PrebidAdsConfig::class.java),
            emptySet<Annotation>(),
            "prebidAdsConfigs"
        )

    /**
     * Cached after the first object without "prebidAds"; concurrent first uses may look it up
     * twice.
     */
    @Volatile
    private var constructorRef: Constructor<PrebidAdsConfigData>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PrebidAdsConfigData {
        reader.beginObject()
        var prebidAdsConfigs: List<PrebidAdsConfig>? = null
        // Each bit marks a property that was not present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    prebidAdsConfigs = listOfPrebidAdsConfigAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prebidAdsConfigs", "prebidAds", reader)
                    // With a single property, setting the mask to -2 is the same as clearing bit 0
                    // from -1; a null list has already thrown just above.
                    mask0 = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When "prebidAds" is absent the mask stays -1, and the defaulting constructor is called
        // with a null list, which PrebidAdsConfigData replaces with its default empty list.
        if (mask0 == -2) {
            return PrebidAdsConfigData(
                prebidAdsConfigs = prebidAdsConfigs as List<PrebidAdsConfig>,
            )
        } else {
            // The property is missing: let the defaulting constructor fill it in.
            val localConstructor: Constructor<PrebidAdsConfigData> = this.constructorRef
                ?: PrebidAdsConfigData::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(prebidAdsConfigs, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PrebidAdsConfigData?) {
        // Null values are refused; use nullSafe() when JSON null output is needed.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prebidAds")
        listOfPrebidAdsConfigAdapter.toJson(writer, value.prebidAdsConfigs)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrebidAdsConfigData)"
    }
}
