/*
 * Converts ArticleVideo to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed options table, reads the value through one of two delegate
 * adapters, and records in a bitmask which keys it saw. If every key was seen, it calls the
 * primary constructor. Otherwise it calls Kotlin's synthetic defaults constructor, found by
 * reflection and cached, so that missing keys take their declared defaults. toJson writes all 11
 * keys in a fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ArticleVideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleVideo>() {

    /**
     * This order must match the when branches in fromJson, because selectName returns the index of
     * the matched name: caption is 0 and url is 10. Reordering one without the other assigns
     * values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "caption",
        "copyright",
        "credit",
        "description",
        "id",
        "poster",
        "provider",
        "thumbnail",
        "title",
        "type",
        "url"
    )

    /**
     * One adapter serves all ten nullable string properties, though it is requested under the name
     * caption.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "caption")

    /**
     * Used only for id. A JSON null still comes back as null, which fromJson rejects.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<ArticleVideo>? = null

    override fun fromJson(reader: JsonReader): ArticleVideo {
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        // After the loop, a null local means either that the key was missing or that it held JSON
        // null. Only the mask tells these cases apart.
        var caption: String? = null
        var copyright: String? = null
        var credit: String? = null
        var description: String? = null
        var id: String? = null
        var poster: String? = null
        var provider: String? = null
        var thumbnail: String? = null
        var title: String? = null
        var type: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one and its bit stays
            // cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    caption = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    copyright = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    credit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // A JSON null for id throws instead of being stored. A cleared bit 4 therefore
                    // always means that id holds a non-null string.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    poster = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    provider = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    thumbnail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
            }
        }
        reader.endObject()
        // The 11 properties use bits 0 to 10, so 0xfffff800 means every key was read. In that case
        // id!! cannot fail.
        if (mask0 == 0xfffff800.toInt()) {
            return ArticleVideo(
                caption = caption,
                copyright = copyright,
                credit = credit,
                description = description,
                id = id!!,
                poster = poster,
                provider = provider,
                thumbnail = thumbnail,
                title = title,
                type = type,
                url = url
            )
        }

        // For example, JSON with only id and url clears bits 4 and 10, which gives 0xfffffbef, so
        // this path runs. The constructor takes the 11 strings, the Int mask and a
        // DefaultConstructorMarker.
        val constructorRef = this.constructorRef ?: ArticleVideo::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // Each set bit makes the constructor ignore the passed value and use the declared default.
        // A missing caption or a missing id, though passed as null, therefore becomes an empty
        // string. The trailing null fills the marker parameter.
        return constructorRef.newInstance(
            caption,
            copyright,
            credit,
            description,
            id,
            poster,
            provider,
            thumbnail,
            title,
            type,
            url,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleVideo?) {
        // A null root value is rejected; nullSafe() is the wrapper to use when null must be
        // written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written. Whether a null property's key appears depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("caption")
        nullableStringAdapter.toJson(writer, value.caption)
        writer.name("copyright")
        nullableStringAdapter.toJson(writer, value.copyright)
        writer.name("credit")
        nullableStringAdapter.toJson(writer, value.credit)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("poster")
        nullableStringAdapter.toJson(writer, value.poster)
        writer.name("provider")
        nullableStringAdapter.toJson(writer, value.provider)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value.thumbnail)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleVideo)"
    }
}
