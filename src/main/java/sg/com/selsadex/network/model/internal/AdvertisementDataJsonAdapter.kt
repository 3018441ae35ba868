/*
 * Reads and writes AdvertisementData as a JSON object with five string keys plus a string list
 * under sizes, which maps to the Kotlin property listSize. fromJson collects the values in any key
 * order and marks each key it has seen by clearing a bit in mask0; toJson writes all six keys in
 * options order. A complete object goes to the primary constructor, while a partial one goes
 * through a cached, reflected defaults constructor so that missing keys take the defaults declared
 * in AdvertisementData, such as an empty string or an empty list.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AdvertisementDataJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<AdvertisementData>() {
    /**
     * Index order here drives the when branches in fromJson; the JSON key sizes fills the listSize
     * property.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("adUnitId", "placementId",
	"adTemplateId", "tags", "sizes", "page")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "adUnitId")

    private val nullableListOfStringAdapter:
            com.squareup.moshi.JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
	            emptySet(), "listSize")

    @Volatile
    private var constructorRef: Constructor<AdvertisementData>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdvertisementData").append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): AdvertisementData {
        reader.beginObject()

        var adUnitId: String? = null
        var placementId: String? = null
        var adTemplateId: String? = null
        var tags: String? = null
        var listSize: List<String>? = null
        var page: String? = null
        // Bits 0 to 5 follow the options order; a key that arrives as JSON null still clears its
        // bit, so the default is not used for it.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adUnitId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    placementId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    adTemplateId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    listSize = nullableListOfStringAdapter.fromJson(reader)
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
        // For example, JSON with adUnitId, tags and page clears bits 0, 3 and 5, leaving
        // 0xffffffd6, so placementId and adTemplateId default to empty strings and listSize to an
        // empty list.
        return if (mask0 == 0xffffffc0.toInt()) {
            AdvertisementData(
		            adUnitId,
		            placementId,
		            adTemplateId,
		            tags,
		            listSize,
		            page
            )
        } else {
            // The parameter types must match AdvertisementData's generated defaults constructor
            // exactly, or getDeclaredConstructor throws NoSuchMethodException on the first partial
            // parse.
            val localConstructor = constructorRef ?:
                AdvertisementData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
	                String::class.java, String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType!!,
	                DefaultConstructorMarker::class.java
		        ).also {
                constructorRef = it
            }
            localConstructor.newInstance(
		            adUnitId, placementId, adTemplateId, tags, listSize, page, mask0,
                 /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: AdvertisementData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("adUnitId")
        nullableStringAdapter.toJson(writer, value_.adUnitId)
        writer.name("placementId")
        nullableStringAdapter.toJson(writer, value_.placementId)
        writer.name("adTemplateId")
        nullableStringAdapter.toJson(writer, value_.adTemplateId)
        writer.name("tags")
        nullableStringAdapter.toJson(writer, value_.tags)
        // Written under the JSON name sizes, which is the key fromJson reads into listSize.
        writer.name("sizes")
        nullableListOfStringAdapter.toJson(writer, value_.listSize)
        writer.name("page")
        nullableStringAdapter.toJson(writer, value_.page)
        writer.endObject()
    }
}
