/*
 * Reads and writes Advertisement as a JSON object with the keys type, position and data, passing
 * the nested data object to the AdData adapter that the Moshi instance supplies. fromJson records
 * which keys are present in mask0, then picks either the primary constructor or a cached,
 * reflected defaults constructor, in the same way as the other adapters.
 */
package sg.com.selsadex.network.model.internal

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AdvertisementJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<Advertisement>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("type", "position", "data")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "position")

    /**
     * The data key is parsed by whichever AdData adapter Moshi resolves, so missing and unknown
     * keys inside it follow that adapter's rules.
     */
    private val nullableAdDataAdapter: com.squareup.moshi.JsonAdapter<AdData?> =
            moshi.adapter(AdData::class.java, emptySet(), "adData")

    @Volatile
    private var constructorRef: Constructor<Advertisement>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Advertisement").append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Advertisement {
        reader.beginObject()

        var type: String? = null
        var position: Int? = null
        var adData: AdData? = null
        // Bits 0 to 2 stand for type, position and data; reading any of them, even as JSON null,
        // clears its bit, so an explicit null for data leaves adData null instead of AdData().
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    adData = nullableAdDataAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                else -> Unit
            }
        }
        reader.endObject()
        // For example, {"type":"banner"} leaves mask0 at 0xfffffffe rather than 0xfffffff8, so
        // position takes its default of 0 and adData gets a fresh AdData().
        return if (mask0 == 0xfffffff8.toInt()) {
            Advertisement(
		            type,
		            position,
		            adData
            )
        } else {
            // Int is boxed here because position is Int?; the two trailing parameters select
            // Kotlin's default-arguments constructor.
            val localConstructor = constructorRef ?:
                Advertisement::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, AdData::class.java,
	                Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java
		        ).also {
                constructorRef = it
            }
            localConstructor.newInstance(
		            type, position, adData, mask0,
                 /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Advertisement?) {
        // Null values are rejected; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("data")
        nullableAdDataAdapter.toJson(writer, value_.adData)
        writer.endObject()
    }
}
