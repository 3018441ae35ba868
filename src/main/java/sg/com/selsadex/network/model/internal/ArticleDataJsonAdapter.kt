/*
 * Converts ArticleData to and from JSON with Moshi, delegating each field to a nested adapter
 * built once in the constructor. fromJson reads the keys in any order and tracks which constructor
 * arguments were present in a bitmask. When all 21 are present it calls the primary constructor
 * directly. Otherwise it calls the Kotlin synthetic defaults constructor through reflection,
 * looking that constructor up once and caching it, and sets externalUrl afterwards. toJson writes
 * every key in one fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class ArticleDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleData>() {

    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * numbered branches in fromJson. Reordering this list without changing those branches would
     * store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "documentId", "headline", "subHeadline", "teaser",
        "images","section","readingTime","updatedTime",
        "publicationTime","url","paid","authors","videos","keywords","bulletPoints","display",
        "mediaType","paidMode","kicker","custom_byline","longHeadline","externalUrl"
    )

    /**
     * This one adapter is shared by every String field that may be null, such as headline, teaser,
     * paidMode and kicker.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(),"id")

    private val nullableListOfImageAdapter = moshi.adapter<List<Image>?>(
        Types.newParameterizedType(
            MutableList::class.java, Image::class.java
        ), emptySet(), "images"
    )

    private val nullableSectionAdapter = moshi.adapter<Section?>(
        Section::class.java, emptySet(), "section"
    )

    /**
     * The primitive long type is requested, so a JSON null in readingTime, updatedTime or
     * publicationTime never becomes a valid value; fromJson turns a null result into an
     * unexpectedNull error.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "readingTime")

    /**
     * This adapter is for String fields that must not be null; fromJson throws when it gets null
     * for url, mediaType, custom_byline or externalUrl.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "articleUrl")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "isPaid")

    private val nullableListOfAuthorAdapter = moshi.adapter<List<Author>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            Author::class.java
        ), emptySet(), "authors")

    private val nullableListOfVideoAdapter = moshi.adapter<List<Video>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            Video::class.java
        ), emptySet(), "videos")

    private val listOfKeywordAdapter = moshi.adapter<List<Keyword>>(
        Types.newParameterizedType(
            List::class.java,
            Keyword::class.java
        ), emptySet(), "keywords"
    )

    private val listOfBulletPointsAdapter = moshi.adapter<List<BulletPoints>>(
        Types.newParameterizedType(
            List::class.java,
            BulletPoints::class.java
        ), emptySet(), "bulletPoints"
    )

    private val displayAdapter = moshi.adapter<Display>(
        Display::class.java, emptySet(), "display"
    )

    /**
     * Each local starts as null, or as a placeholder for the primitive fields, and is filled only
     * when its key is read. A key that appears twice keeps its last value. Keys not listed in
     * options are skipped without error.
     */
    override fun fromJson(reader: JsonReader): ArticleData {
        var id: String? = null
        var headline: String? = null
        var subHeadline: String? = null
        var teaser: String? = null
        var images: List<Image>? = null
        var section: Section? = null
        // The defaults constructor takes primitive long and boolean parameters, so these
        // placeholders are passed when the key is absent. The constructor then ignores them
        // because the matching mask bit is still set.
        var readingTime: Long? = 0L
        var lastUpdated: Long? = 0L
        var publishedTime: Long? = 0L
        var articleUrl: String? = null
        var isPaid: Boolean? = false
        var authors: List<Author>? = null
        var videos: List<Video>? = null
        var keywords: List<Keyword>? = null
        var bulletPoints: List<BulletPoints>? = null
        var display: Display? = null
        var mediaType: String? = null
        var paidMode: String? = null
        var kicker: String? = null
        var customByLine: String? = null
        var longHeadline: String? = null
        var externalUrl: String? = null

        // Bit n is cleared once the n-th constructor property has been read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options and does not consume that name. This
            // is why the -1 branch skips both the name and its value.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // For example, input holding only documentId and url clears bit 0 here and bit
                    // 9 at url, leaving mask0 as 0xFFFFFDFE.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    headline = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    subHeadline = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    teaser = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    images = nullableListOfImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    section = nullableSectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    // A null from the adapter stops parsing with an exception that names both the
                    // Kotlin property and the JSON key.
                    readingTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "readingTime", "readingTime", reader
                    )
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    lastUpdated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastUpdated", "updatedTime", reader
                    )
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    publishedTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "publishedTime", "publicationTime", reader
                    )
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    articleUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "articleUrl", "url", reader
                    )
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    isPaid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPaid", "paid", reader
                    )
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    authors = nullableListOfAuthorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> {
                    videos = nullableListOfVideoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }

                13 -> {
                    keywords = listOfKeywordAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "keywords", "keywords", reader
                    )
                    mask0 = mask0 and 0x00002000.inv()
                }

                14 -> {
                    bulletPoints = listOfBulletPointsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bulletPoints", "bulletPoints", reader
                    )
                    mask0 = mask0 and 0x00004000.inv()
                }

                15 -> {
                    display = displayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "display", "display", reader
                    )
                    mask0 = mask0 and 0x00008000.inv()
                }

                16 -> {
                    mediaType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mediaType", "mediaType", reader
                    )
                    mask0 = mask0 and 0x00010000.inv()
                }

                17 -> {
                    paidMode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }

                18 -> {
                    kicker = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }

                19 -> {
                    customByLine = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "customByLine", "custom_byline", reader
                    )
                    mask0 = mask0 and 0x00080000.inv()
                }

                20 -> {
                    longHeadline = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }

                21 -> {
                    // externalUrl has no constructor parameter and so no mask bit; it is applied
                    // to the built object after construction.
                    externalUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "externalUrl", "externalUrl", reader
                    )
                }

                -1 -> {
                    // The name must be skipped before the value, because the reader is still
                    // positioned on the unmatched name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject is called before any constructor runs, so a malformed tail makes parsing fail
        // without building an object.
        reader.endObject()
        // Every constructor property was present: call the primary constructor directly,
        // otherwise let the synthetic defaults constructor fill in the missing ones
        val result = if (mask0 == 0xffe00000.toInt()) {
            // 0xffe00000 has bits 21 to 31 set and bits 0 to 20 clear, so this branch runs only
            // when all 21 constructor keys were read. In that case every non-null field either got
            // a value or already threw, so the !! assertions hold.
            ArticleData(
                id, headline, subHeadline, teaser, images, section,
                readingTime!!, lastUpdated!!, publishedTime!!,
                articleUrl!!, isPaid!!, authors, videos, keywords!!,
                bulletPoints!!, display!!, mediaType!!, paidMode,
                kicker,customByLine!!,longHeadline
            )
        } else {
            // The synthetic constructor takes the 21 properties, then an Int bitmask and a marker
            // parameter. Its argument list must match ArticleData's primary constructor exactly,
            // or getDeclaredConstructor throws NoSuchMethodException.
            val localContructor = this.constructorRef ?: ArticleData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Section::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Display::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // The constructor is cached after its first lookup so that later calls skip the
                // reflection search. If two threads race on the first call, each may perform the
                // lookup, and whichever write lands last is kept.
                this.constructorRef = it
            }
            // mask0 is passed as the bitmask. Every set bit below 21 makes the constructor use
            // that property's default value, while bits 21 and above match no parameter. In the
            // documentId and url example, bits 1 to 8 and 10 to 20 are still set, so those
            // properties take their defaults.
            localContructor.newInstance(
                id, headline, subHeadline, teaser, images, section, readingTime,
                lastUpdated, publishedTime, articleUrl, isPaid,
                authors, videos, keywords, bulletPoints, display, mediaType, paidMode,
                kicker,customByLine,longHeadline,mask0, null
            )
        }
        // If externalUrl was absent, the value the constructor left in place is kept instead of
        // being overwritten with null.
        result.externalUrl = externalUrl ?: result.externalUrl

        return result
    }

    @Volatile
    private var constructorRef: Constructor<ArticleData>? = null
    /**
     * Writes all 22 keys, including the ones whose values are null, under the same JSON names that
     * fromJson reads. The key "headline" takes its value from the property title.
     */
    override fun toJson(writer: JsonWriter, value: ArticleData?): Unit = writer.run {
        if (value == null) {
            // A null ArticleData is rejected here; callers that need to write null must use an
            // adapter wrapped with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()
        name("documentId")
        nullableStringAdapter.toJson(writer, value.id)
        name("headline")
        nullableStringAdapter.toJson(writer, value.title)
        name("subHeadline")
        nullableStringAdapter.toJson(writer, value.subHeadline)
        name("teaser")
        nullableStringAdapter.toJson(writer, value.teaser)
        name("images")
        nullableListOfImageAdapter.toJson(writer, value.images)
        name("section")
        nullableSectionAdapter.toJson(writer, value.section)
        name("readingTime")
        longAdapter.toJson(writer, value.readingTime)
        name("updatedTime")
        longAdapter.toJson(writer, value.lastUpdated)
        name("publicationTime")
        longAdapter.toJson(writer, value.publishedTime)
        name("url")
        stringAdapter.toJson(writer, value.articleUrl)
        name("paid")
        booleanAdapter.toJson(writer, value.isPaid)
        name("authors")
        nullableListOfAuthorAdapter.toJson(writer, value.authors)
        name("videos")
        nullableListOfVideoAdapter.toJson(writer, value.videos)
        name("keywords")
        listOfKeywordAdapter.toJson(writer, value.keywords)
        name("bulletPoints")
        listOfBulletPointsAdapter.toJson(writer, value.bulletPoints)
        name("display")
        displayAdapter.toJson(writer, value.display)
        name("mediaType")
        stringAdapter.toJson(writer, value.mediaType)
        name("paidMode")
        nullableStringAdapter.toJson(writer, value.paidMode)
        name("kicker")
        nullableStringAdapter.toJson(writer, value.kicker)
        name("custom_byline")
        stringAdapter.toJson(writer, value.customByLine)
        name("longHeadline")
        nullableStringAdapter.toJson(writer, value.longHeadline)
        name("externalUrl")
        stringAdapter.toJson(writer, value.externalUrl)
        endObject()
    }


    override fun toString(): String {
        // This text is what appears when the adapter is printed, for example in Moshi error
        // messages or logs.
        return "GeneratedJsonAdapter(ArticleData)"
    }
}
