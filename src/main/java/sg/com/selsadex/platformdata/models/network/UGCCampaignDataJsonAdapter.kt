/*
 * Converts UGCCampaignData to and from JSON objects for Moshi. Reading matches each key against a
 * fixed option table and decodes its value with a per-type delegate adapter. It records which of
 * the five fields appeared in a bitmask. That mask picks either the primary constructor or a
 * reflective defaults constructor, which is looked up once and cached. Writing emits all five
 * fields in a fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class UGCCampaignDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UGCCampaignData>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering these names
     * requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "headline", "updatedTime", "images", "section")

    /**
     * Caches the reflective constructor; volatile so a lookup done on one thread is seen by
     * others, though concurrent first calls may each perform the lookup.
     */
    @Volatile private var constructorRef: Constructor<UGCCampaignData>? = null

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "updatedTime")
    private val listOfImageAdapter: JsonAdapter<List<Image>> = moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "images")
    private val sectionAdapter: JsonAdapter<Section> = moshi.adapter(Section::class.java, emptySet(), "section")

    override fun fromJson(reader: JsonReader): UGCCampaignData {
        reader.beginObject()
        var id: String? = null
        var headline: String? = null
        var updatedTime: Long? = 0L
        var images: List<Image>? = null
        var section: Section? = null
        // Starts with all bits set, and each field read clears its own bit, so a set bit among the
        // low five marks a field the JSON omitted.
        var mask0 = -1
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values; a repeated key
            // overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here rather than falling back to the declared
                    // default.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    headline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline", "headline", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    updatedTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedTime", "updatedTime", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    images = listOfImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    section = sectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means all five low bits are clear, so every field was present and no defaults
        // are needed.
        if (mask0 == 0xffffffe0.toInt()) {
            return UGCCampaignData(id = id as String, headline = headline as String, updatedTime = updatedTime!!, images = images as List<Image>, section = section as Section)
        } else {
            // Fields left unset are filled in by the synthetic defaults constructor
            val ctor = constructorRef ?: UGCCampaignData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                List::class.java,
                Section::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Set mask bits select defaults: if only id and section were read, mask0 is
            // 0xffffffee, so headline, updatedTime and images take their declared defaults; the
            // trailing null fills the marker parameter.
            return ctor.newInstance(id, headline, updatedTime, images, section, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UGCCampaignData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("headline")
        stringAdapter.toJson(writer, value_.headline)
        writer.name("updatedTime")
        longAdapter.toJson(writer, value_.updatedTime)
        writer.name("images")
        listOfImageAdapter.toJson(writer, value_.images)
        writer.name("section")
        sectionAdapter.toJson(writer, value_.section)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(UGCCampaignData)") }
}
