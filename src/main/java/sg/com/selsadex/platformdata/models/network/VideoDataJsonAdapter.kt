/*
 * Reads and writes VideoData as a JSON object of twenty known keys, with one delegate adapter per
 * value type. fromJson matches each key by its position in options, decodes it, rejects a JSON
 * null, and clears the mask0 bit at that same position to record that the field was read. After
 * the object closes, it calls the constructor directly if every defaulted field was read.
 * Otherwise it passes the mask to Kotlin's synthetic defaults constructor, which is found by
 * reflection and cached in constructorRef. section has no mask bit and must be present on both
 * paths, and toJson writes every field back under the same keys.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/**
 * Every delegate is fetched from the given Moshi once, at construction, and never replaced;
 * constructorRef is the only state that changes after that, and it is filled on first need.
 */
class VideoDataJsonAdapter(moshi: Moshi) : JsonAdapter<VideoData>() {
    /**
     * Position in this list is the contract with fromJson: selectName returns a key's index here,
     * and that index picks both the when branch and the mask bit, so inserting a key shifts every
     * later branch and bit. Three keys differ from their property names (published_at, updated_at,
     * readingTime), and their branches map them.
     */
    private val options =
        JsonReader.Options.of(
            "id",
            "category",
            "title",
            "caption",
            "name",
            "description",
            "url",
            "tags",
            "duration",
            "publicationTime",
            "published_at",
            "updatedTime",
            "updated_at",
            "thumbnail",
            "poster",
            "readingTime",
            "section",
            "previewItem",
            "provider",
            "link",
        )

    /**
     * One String delegate decodes and encodes every String field, not only id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * The requested type is java.util.List of String, which is what Kotlin's List<String> compiles
     * to, so the decoded value fits tags directly.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "tags",
        )

    /**
     * Shared by duration and readingTime; it yields boxed Long values that are stored into
     * primitive Long locals.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "duration",
        )

    /**
     * Decodes section, the only field that never gets a mask bit, so it has no default and must
     * appear in the JSON.
     */
    private val videoSectionAdapter: JsonAdapter<VideoSection> =
        moshi.adapter(
            VideoSection::class.java,
            emptySet(),
            "section",
        )

    private val previewItemAdapter: JsonAdapter<PreviewItem> =
        moshi.adapter(
            PreviewItem::class.java,
            emptySet(),
            "previewItem",
        )

    private val videoLinkAdapter: JsonAdapter<VideoLink> =
        moshi.adapter(
            VideoLink::class.java,
            emptySet(),
            "link",
        )

    /**
     * Holds the synthetic defaults constructor after the first object that lacks a defaulted key;
     * Volatile lets one thread see another's stored value, and concurrent first lookups just store
     * equal constructors.
     */
    @Volatile
    private var constructorRef: Constructor<VideoData>? = null

    /**
     * Consumes exactly one JSON object from reader. It throws when a known key holds null or when
     * section is absent; unknown keys are skipped. A repeated key overwrites the earlier value and
     * clears the same bit again, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): VideoData {
        // Starts with all 32 bits set; bit i stays set while the field at options index i is
        // unread, which later tells the defaults constructor to use that field's default.
        var mask0 = -1
        var id: String? = null
        var category: String? = null
        var title: String? = null
        var caption: String? = null
        var name: String? = null
        var description: String? = null
        var url: String? = null
        var tags: List<String>? = null
        // Primitive locals start at 0; if their key never appears, this 0 is ignored because the
        // field's bit stays set.
        var duration = 0L
        var publicationTime: String? = null
        var publishedTimeStr: String? = null
        var updatedTime: String? = null
        var updatedTimeStr: String? = null
        var thumbnail: String? = null
        var poster: String? = null
        var readTime = 0L
        var section: VideoSection? = null
        var previewItem: PreviewItem? = null
        var provider: String? = null
        var link: VideoLink? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName consumes nothing when the name is unknown, so both the name and
                    // its whole value, nested or not, are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is rejected rather than treated as missing; only an absent key
                    // leads to the default.
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                    // Clears bit 0, since 0xfffffffe is all ones except the lowest bit; each later
                    // branch clears the bit equal to its options index.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    category =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "category",
                            "category",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    caption =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "caption",
                            "caption",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    description =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader,
                        )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    url =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "url",
                            "url",
                            reader,
                        )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    tags =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tags",
                            "tags",
                            reader,
                        )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    // A null duration still throws even though the local already holds 0.
                    duration =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "duration",
                            "duration",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    publicationTime =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "publicationTime",
                            "publicationTime",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    // The error names the property first and the JSON key second, because here
                    // they differ.
                    publishedTimeStr =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "publishedTimeStr",
                            "published_at",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    updatedTime =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "updatedTime",
                            "updatedTime",
                            reader,
                        )
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    updatedTimeStr =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "updatedTimeStr",
                            "updated_at",
                            reader,
                        )
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    thumbnail =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "thumbnail",
                            "thumbnail",
                            reader,
                        )
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    poster =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "poster",
                            "poster",
                            reader,
                        )
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    // JSON key readingTime fills readTime; both Long fields use the same delegate.
                    readTime =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "readTime",
                            "readingTime",
                            reader,
                        )
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                // No mask update here: bit 16 stays set in every outcome, and the presence of
                // section is checked separately after the loop.
                16 -> {
                    section =
                        videoSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "section",
                            "section",
                            reader,
                        )
                }

                17 -> {
                    previewItem =
                        previewItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "previewItem",
                            "previewItem",
                            reader,
                        )
                    // Clears bit 17; bits 17 to 19 lie above section's untouched bit 16.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    provider =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "provider",
                            "provider",
                            reader,
                        )
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    link =
                        videoLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "link",
                            "link",
                            reader,
                        )
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
            }
        }
        // Closes the object so that the reader is positioned after it for the caller.
        reader.endObject()

        // Every property with a default value was present
        if (mask0 == 0xfff10000.toInt()) {
            // 0xfff10000 has bits 20 to 31 and bit 16 set, none of which any branch clears, so
            // equality means bits 0 to 15 and 17 to 19 were all cleared. Every defaulted field was
            // then read non-null and the casts cannot fail. For example, a payload lacking only
            // tags leaves bit 7 set, so mask0 is 0xfff10080 and the else branch runs.
            return VideoData(
                id = id as String,
                category = category as String,
                title = title as String,
                caption = caption as String,
                name = name as String,
                description = description as String,
                url = url as String,
                tags = tags as List<String>,
                duration = duration,
                publicationTime = publicationTime as String,
                publishedTimeStr = publishedTimeStr as String,
                updatedTime = updatedTime as String,
                updatedTimeStr = updatedTimeStr as String,
                thumbnail = thumbnail as String,
                poster = poster as String,
                readTime = readTime,
                section = section ?: throw Util.missingProperty("section", "section", reader),
                previewItem = previewItem as PreviewItem,
                provider = provider as String,
                link = link as VideoLink,
            )
        } else {
            // Kotlin compiles a constructor with defaults into a synthetic one taking every
            // parameter in declaration order, then an Int bitmask and a DefaultConstructorMarker;
            // twenty parameters fit in one 32-bit mask. This class list must match that signature
            // exactly, with Long as primitive long, or the lookup throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef ?:
                VideoData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    VideoSection::class.java,
                    PreviewItem::class.java,
                    String::class.java,
                    VideoLink::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                )
                    .also {
                        // Stored only after a successful lookup, so a failed lookup leaves the
                        // cache empty for the next call.
                        this.constructorRef = it
                    }

            // Checked on this path too because the mask has no bit for section, so the constructor
            // has no default to use in its place.
            if (section == null) {
                throw Util.missingProperty("section", "section", reader)
            } else {
                // For each bit set in mask0, the constructor ignores the argument passed here
                // (null or 0) and uses that field's default. The marker argument is always null
                // and only selects the synthetic signature.
                return localConstructor.newInstance(
                    // id
                    id,
                    // category
                    category,
                    // title
                    title,
                    // caption
                    caption,
                    // name
                    name,
                    // description
                    description,
                    // url
                    url,
                    // tags
                    tags,
                    // duration
                    duration,
                    // publicationTime
                    publicationTime,
                    // publishedTimeStr
                    publishedTimeStr,
                    // updatedTime
                    updatedTime,
                    // updatedTimeStr
                    updatedTimeStr,
                    // thumbnail
                    thumbnail,
                    // poster
                    poster,
                    // readTime
                    readTime,
                    // section
                    section,
                    // previewItem
                    previewItem,
                    // provider
                    provider,
                    // link
                    link,
                    // mask0
                    mask0,
                    // DefaultConstructorMarker
                    null,
                )
            }
        }
    }

    /**
     * Writes all twenty keys, default values included, in options order under the same JSON names
     * that fromJson accepts, so reading the output back finds every key. A null value throws; to
     * get null output, the adapter must be wrapped with nullSafe.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: VideoData?,
    ) {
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

        // The JSON key differs from the property name here and at updated_at and readingTime;
        // these must stay in step with options.
        writer.name("published_at")
        stringAdapter.toJson(writer, value_.publishedTimeStr)

        writer.name("updatedTime")
        stringAdapter.toJson(writer, value_.updatedTime)

        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedTimeStr)

        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)

        writer.name("poster")
        stringAdapter.toJson(writer, value_.poster)

        writer.name("readingTime")
        longAdapter.toJson(writer, value_.readTime)

        writer.name("section")
        // section is written like any other field, though fromJson treats it as the one required
        // key.
        videoSectionAdapter.toJson(writer, value_.section)

        writer.name("previewItem")
        previewItemAdapter.toJson(writer, value_.previewItem)

        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)

        writer.name("link")
        videoLinkAdapter.toJson(writer, value_.link)

        writer.endObject()
    }

    /**
     * Names the adapter by its target type when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "VideoData" + ")"
    }
}
