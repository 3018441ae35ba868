/*
 * Reads and writes the JSON form of VideoData by hand with Moshi, one property per key. The
 * constructor looks up one delegate adapter per value type, and fromJson walks the object's keys,
 * matches each against a fixed name table and records in an integer mask which of the 18
 * properties it saw. When every key was seen, the primary constructor is called directly.
 * Otherwise the Kotlin default-arguments constructor is found by reflection once, cached in a
 * volatile field and handed the mask, so absent properties take their defaults. toJson writes all
 * 18 keys back in table order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

/**
 * The delegate lookups run eagerly in the field initialisers when this adapter is built, not on
 * first use.
 */
class VideoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoData>() {
    /**
     * Index i in this table is what selectName returns for that key and also the bit 1 shl i that
     * fromJson clears in its mask. Reordering or inserting a name therefore means renumbering both
     * the when branches and the mask constants. The JSON key readingTime feeds the property
     * readTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "category",
        "title", "caption", "name", "description", "url", "tags", "duration", "publicationTime",
        "updatedTime", "thumbnail", "poster", "readingTime", "section", "provider", "link",
        "previewItem")

    /**
     * One instance serves every String property, not only id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id")

    /**
     * Parameterized as List<String> through Types, because a raw class would lose the element
     * type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "tags")

    /**
     * Uses the primitive long type and is shared by duration and readingTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "duration")

    /**
     * The only delegate whose null result fromJson keeps, so section may end up null while an
     * explicit null for any other key throws.
     */
    private val nullableVideoSectionAdapter: JsonAdapter<VideoSection?> =
        moshi.adapter(VideoSection::class.java, emptySet(), "section")

    private val videoLinkAdapter: JsonAdapter<VideoLink> = moshi.adapter(VideoLink::class.java,
        emptySet(), "link")

    private val previewItemAdapter: JsonAdapter<PreviewItem> =
        moshi.adapter(PreviewItem::class.java, emptySet(), "previewItem")

    @Volatile
    private var constructorRef: Constructor<VideoData>? = null

    /**
     * Accepts keys in any order and skips unknown ones. A key repeated in the object overwrites
     * the earlier value, and clearing its mask bit a second time changes nothing.
     */
    override fun fromJson(reader: JsonReader): VideoData {
        var result: VideoData?
        reader.beginObject()
        var id: String? = null
        var category: String? = null
        var title: String? = null
        var caption: String? = null
        var name: String? = null
        var description: String? = null
        var url: String? = null
        var tags: List<String>? = null
        // duration and readTime start at 0L rather than null because the reflective path passes
        // them to primitive long parameters. Reflection cannot pass null to those even when the
        // mask says to use the default.
        var duration: Long? = 0L
        var publicationTime: String? = null
        var updatedTime: String? = null
        var thumbnail: String? = null
        var poster: String? = null
        var readTime: Long? = 0L
        var section: VideoSection? = null
        var provider: String? = null
        var link: VideoLink? = null
        var previewItem: PreviewItem? = null
        // All bits start set, and each key read clears its own bit, so after the loop a set bit
        // among the low 18 marks a property absent from the JSON.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value of an unknown member keeps the reader
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is reported as an unexpected null. This holds for
                    // every field except section.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    category = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("category", "category", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    caption = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("caption", "caption", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    tags = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    duration = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("duration", "duration", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    publicationTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("publicationTime", "publicationTime",
                            reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    updatedTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatedTime", "updatedTime", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    thumbnail = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    poster = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("poster", "poster", reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    readTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("readTime", "readingTime", reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    section = nullableVideoSectionAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    provider = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("provider", "provider", reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    link = videoLinkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("link", "link", reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    previewItem = previewItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("previewItem", "previewItem", reader)
                    mask = mask and 0x20000.inv()
                }
            }
        }
        reader.endObject()
        // -0x40000 is -1 with its low 18 bits cleared, which happens only when all 18 keys were
        // read, so every !! below sees a value. Example: JSON without tags leaves bit 0x80 set,
        // the mask becomes -0x40000 or 0x80 = -0x3FF80, and control takes the reflective path.
        if (mask == -0x40000) {
            // All parameters with defaults are set, invoke the constructor directly
            result = VideoData(
                id = id!!,
                category = category!!,
                title = title!!,
                caption = caption!!,
                name = name!!,
                description = description!!,
                url = url!!,
                tags = tags!!,
                duration = duration!!,
                publicationTime = publicationTime!!,
                updatedTime = updatedTime!!,
                thumbnail = thumbnail!!,
                poster = poster!!,
                readTime = readTime!!,
                section = section,
                provider = provider!!,
                link = link!!,
                previewItem = previewItem!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                VideoData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    VideoSection::class.java,
                    String::class.java,
                    VideoLink::class.java,
                    PreviewItem::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Storing the constructor lets later objects with missing keys skip the
                    // lookup.
                    constructorRef = it
                }

            // The mask goes into the Int parameter, where each set bit makes the constructor
            // replace that argument with its default, so the null or 0L passed for a missing key
            // is discarded. The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot. The
            // parameter types above must match VideoData's parameters in order and type, or
            // getDeclaredConstructor throws NoSuchMethodException.
            result = localConstructor.newInstance(
                id,
                category,
                title,
                caption,
                name,
                description,
                url,
                tags,
                duration,
                publicationTime,
                updatedTime,
                thumbnail,
                poster,
                readTime,
                section,
                provider,
                link,
                previewItem,
                mask,
                null
            )
        }
        return result
    }

    /**
     * Writes every property, including section through its nullable delegate, in the same key
     * order as the options table. A null VideoData is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: VideoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("category")
        stringAdapter.toJson(writer, value_.category)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("caption")
        stringAdapter.toJson(writer, value_.caption)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)

        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)

        writer.name("publicationTime")
        stringAdapter.toJson(writer, value_.publicationTime)

        writer.name("updatedTime")
        stringAdapter.toJson(writer, value_.updatedTime)

        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)

        writer.name("poster")
        stringAdapter.toJson(writer, value_.poster)

        // Property readTime goes out under the key readingTime, mirroring fromJson, so a round
        // trip keeps the value.
        writer.name("readingTime")
        longAdapter.toJson(writer, value_.readTime)

        writer.name("section")
        nullableVideoSectionAdapter.toJson(writer, value_.section)

        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)

        writer.name("link")
        videoLinkAdapter.toJson(writer, value_.link)

        writer.name("previewItem")
        previewItemAdapter.toJson(writer, value_.previewItem)

        writer.endObject()
    }

    /**
     * The capacity of 31 is exactly the length of GeneratedJsonAdapter(VideoData): 21 characters
     * for the prefix with its parenthesis, 9 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("VideoData").append(')')
    }
}
