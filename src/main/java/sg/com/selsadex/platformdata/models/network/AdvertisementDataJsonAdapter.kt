/*
 * Reads and writes AdvertisementData objects through Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed option list and decodes its value with a shared delegate
 * adapter. It records which properties it saw in a bitmask, then uses either the plain constructor
 * or a cached default-filling constructor. toJson writes every property back under its JSON name.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class AdvertisementDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdvertisementData>() {

    /**
     * Looked up on first use only. Two threads that race here each fetch the same constructor, so
     * the lookup just repeats.
     */
    @Volatile
    private var constructorRef: Constructor<AdvertisementData>? = null

    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so it must
     * match the when branches.
     */
    private val options = JsonReader.Options.of(
        "adUnitId", "placementId", "adTemplateId", "tags", "sizes", "page"
    )

    /**
     * The String delegate rejects null, and the branches turn that into an unexpectedNull error
     * that names both the property and the JSON key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adUnitId")
    /**
     * The "sizes" array is decoded as a whole List<String>. A JSON null is rejected in the same
     * way as for strings.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "listSize"
    )

    override fun fromJson(reader: JsonReader): AdvertisementData {
        reader.beginObject()
        var adUnitId: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        var adPlacementId: String? = null
        var adTemplateId: String? = null
        var tags: String? = null
        var listSize: List<String>? = null
        var page: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adUnitId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adUnitId", "adUnitId", reader)
                    // Bit 1 stands for adUnitId, and each later branch clears the next power of
                    // two, up to 0x20 for page.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    adPlacementId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adPlacementId", "placementId", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    adTemplateId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adTemplateId", "adTemplateId", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    tags = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    listSize = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("listSize", "sizes", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    page = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("page", "page", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys and their values are consumed and dropped, so extra fields in
                    // the payload do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 has its six low bits clear, so all six keys were present and every local is
        // non-null.
        if (mask0 == -64) {
            return AdvertisementData(
                adUnitId as String,
                adPlacementId as String,
                adTemplateId as String,
                tags as String,
                listSize as List<String>,
                page as String
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults.
        val localConstructor = constructorRef ?: AdvertisementData::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Bits still set in mask0 tell the constructor which arguments to replace with their
        // declared defaults. For example, if only "sizes" is absent, mask0 is -1 with 0x2F
        // cleared, which is -48. Bit 0x10 stays set, so listSize becomes emptyList() and the other
        // values are used as read. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            adUnitId,
            adPlacementId,
            adTemplateId,
            tags,
            listSize,
            page,
            mask0,
            null
        )
    }

    /**
     * Keys are always written in the same fixed order. The renamed properties come out as
     * "placementId" and "sizes", so the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AdvertisementData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("adUnitId")
        stringAdapter.toJson(writer, value.adUnitId)
        writer.name("placementId")
        stringAdapter.toJson(writer, value.adPlacementId)
        writer.name("adTemplateId")
        stringAdapter.toJson(writer, value.adTemplateId)
        writer.name("tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("sizes")
        listOfStringAdapter.toJson(writer, value.listSize)
        writer.name("page")
        stringAdapter.toJson(writer, value.page)
        writer.endObject()
    }

    /**
     * Gives a label that identifies this adapter in logs and error messages.
     */
    override fun toString() = "GeneratedJsonAdapter(AdvertisementData)"
}
