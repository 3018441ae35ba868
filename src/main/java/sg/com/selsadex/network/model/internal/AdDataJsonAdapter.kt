/*
 * Converts AdData to and from a JSON object with six keys, handing each value to a Moshi adapter
 * for strings, booleans or string lists. fromJson reads the keys in any order into locals and
 * records in a bit mask which ones appeared; toJson writes all six in a fixed order. A complete
 * object goes to the primary constructor, while a partial one goes to a cached, reflected Kotlin
 * defaults constructor so that absent keys take AdData's declared defaults.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AdDataJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<AdData>() {
    /**
     * selectName returns a name's index in this list, so the when branches in fromJson must keep
     * the same order.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("adUnitId", "isTabletAd",
	"adTemplateId", "sizes", "placementId", "page")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "adUnitId")

    private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTabletAd")

    private val nullableListOfStringAdapter:
            com.squareup.moshi.JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "sizes")

    /**
     * Filled on the first partial parse so the reflection lookup is not repeated; volatile
     * publishes the stored reference to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<AdData>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("AdData").append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): AdData {
        reader.beginObject()

        var adUnitId: String? = null
        var isTabletAd: Boolean? = null
        var adTemplateId: String? = null
        var sizes: List<String>? = null
        var placementId: String? = null
        var page: String? = null
        // All bits start set, meaning use the default; each key read clears its own bit (adUnitId
        // is bit 0, up to page at bit 5), even for a JSON null, so an explicit null wins over a
        // default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are discarded together with their values, nested objects
                    // or arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adUnitId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    isTabletAd = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    adTemplateId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    sizes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    placementId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    page = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                else -> Unit
            }
        }
        reader.endObject()
        // This is true only when all six low bits were cleared; for example, when only adUnitId
        // and sizes are present, mask0 is left at 0xfffffff6 and the defaults constructor runs.
        return if (mask0 == 0xffffffc0.toInt()) {
            AdData(
		            adUnitId,
		            isTabletAd,
		            adTemplateId,
		            sizes,
		            placementId,
		            page
            )

        } else {
            // The trailing Int mask and DefaultConstructorMarker pick Kotlin's default-arguments
            // constructor, which substitutes the default wherever a mask bit is still set.
            val localConstructor = constructorRef ?:
                AdData::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType,
	                String::class.java, List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!,
	                DefaultConstructorMarker::class.java
		        ).also {
                constructorRef = it
            }
            localConstructor.newInstance(
		            adUnitId, isTabletAd, adTemplateId, sizes, placementId, page, mask0,
                 /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: AdData?) {
        // Null is rejected here; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("adUnitId")
        nullableStringAdapter.toJson(writer, value_.adUnitId)
        writer.name("isTabletAd")
        nullableBooleanAdapter.toJson(writer, value_.isTabletAd)
        writer.name("adTemplateId")
        nullableStringAdapter.toJson(writer, value_.adTemplateId)
        writer.name("sizes")
        nullableListOfStringAdapter.toJson(writer, value_.sizes)
        writer.name("placementId")
        nullableStringAdapter.toJson(writer, value_.placementId)
        writer.name("page")
        nullableStringAdapter.toJson(writer, value_.page)
        writer.endObject()
    }
}
