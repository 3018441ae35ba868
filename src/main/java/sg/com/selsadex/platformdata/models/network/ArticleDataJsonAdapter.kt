/*
 * Converts between JSON objects and ArticleData using Moshi. fromJson walks the object key by key
 * and matches each key against the options table. It reads the value with the adapter for that
 * value's type and records in a bit mask which of the 22 keys it has seen. If every key was
 * present, it calls the ArticleData constructor directly. Otherwise it uses reflection to call the
 * constructor that fills in Kotlin default values for the keys the mask still marks as missing,
 * and it caches that constructor after the first lookup. The child adapters are resolved from the
 * Moshi instance once, at construction, and every call shares them; toJson writes all 22
 * properties back under the same JSON keys.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import sg.com.selsadex.platformdata.enums.PaidMode

/**
 * The Moshi instance is only used while the fields initialise, to resolve the child adapters; it
 * is not kept as a property.
 */
class ArticleDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleData>() {
    /**
     * JSON key table: selectName returns a key's position in this list, so the order here must
     * match the branch numbers in fromJson and the bit each branch clears (position n clears bit
     * n). Some JSON keys differ from the property they fill: "documentId" fills id, "headline"
     * fills title, "url" fills articleUrl, "updatedTime" fills lastUpdated and "custom_byline"
     * fills customByLine.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "documentId",
            "headline",
            "subHeadline",
            "teaser",
            "images",
            "section",
            "readingTime",
            "updatedTime",
            "publicationTime",
            "url",
            "externalUrl",
            "paid",
            "authors",
            "videos",
            "keywords",
            "bulletPoints",
            "display",
            "mediaType",
            "paidMode",
            "kicker",
            "custom_byline",
            "longHeadline",
        )

    /**
     * A single String adapter serves every string field in both directions: documentId, headline,
     * subHeadline, teaser, url, externalUrl, mediaType, kicker, custom_byline and longHeadline.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * List adapters are requested with a parameterized type so that each element is converted by
     * the adapter for its element type, here Image; the same pattern is used for authors, videos,
     * keywords and bulletPoints.
     */
    private val listOfImageAdapter: JsonAdapter<List<Image>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Image::class.java),
            emptySet(),
            "images",
        )

    private val sectionAdapter: JsonAdapter<Section> =
        moshi.adapter(
            Section::class.java,
            emptySet(),
            "section",
        )

    /**
     * Requested with the primitive long type; this one adapter reads and writes readingTime,
     * updatedTime and publicationTime.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "readingTime",
        )

    /**
     * Reads and writes the JSON key "paid", which maps to the isPaid property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "isPaid",
        )

    @Volatile
    private var constructorRef: Constructor<ArticleData>? = null

    private val listOfAuthorAdapter: JsonAdapter<List<Author>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Author::class.java),
            emptySet(),
            "authors",
        )

    private val listOfVideoAdapter: JsonAdapter<List<Video>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Video::class.java),
            emptySet(),
            "videos",
        )

    private val listOfKeywordAdapter: JsonAdapter<List<Keyword>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Keyword::class.java),
            emptySet(),
            "keywords",
        )
    private val listOfBulletPointsAdapter: JsonAdapter<List<BulletPoints>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BulletPoints::class.java),
            emptySet(),
            "bulletPoints",
        )

    private val cardDisplayAdapter: JsonAdapter<CardDisplay> =
        moshi.adapter(
            CardDisplay::class.java,
            emptySet(),
            "display",
        )

    private val paidModeAdapter: JsonAdapter<PaidMode> =
        moshi.adapter(
            PaidMode::class.java,
            emptySet(),
            "paidMode",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ArticleData)"

    /**
     * Reads one JSON object into ArticleData. A key present with a JSON null value throws through
     * Util.unexpectedNull, and the error names both the property and the JSON key. A key that is
     * absent leaves its bit set in mask0, so the constructor default is used instead. Keys not in
     * options are skipped, and a repeated key overwrites the value read earlier.
     */
    override fun fromJson(reader: JsonReader): ArticleData {
        var id: String? = null
        var headline: String? = null
        var subHeadline: String? = null
        var teaser: String? = null
        var images: List<Image>? = null
        var section: Section? = null
        // The long slots start at 0L rather than null because the reflective path passes these
        // variables straight to primitive long parameters, and reflection cannot unbox null into a
        // primitive. When the mask bit selects the default, the constructor ignores this
        // placeholder.
        var readingTime: Long? = 0L
        var lastUpdated: Long? = 0L
        var publishedTime: Long? = 0L
        var link: String? = null
        var deeplinkUrl: String? = null
        // false is a placeholder for the primitive boolean parameter, for the same reason as the
        // 0L values above.
        var isPaid: Boolean? = false
        var authors: List<Author>? = null
        var videos: List<Video>? = null
        var keywords: List<Keyword>? = null
        var bulletPoints: List<BulletPoints>? = null
        var display: CardDisplay? = null
        var mediaType: String? = null
        var paidMode: PaidMode? = null
        var kicker: String? = null
        var customByline: String? = null
        var longHeadline: String? = null
        // Starts with all 32 bits set, and each key read clears its own bit (key n clears bit n).
        // Any of bits 0 to 21 still set after the loop therefore marks a key that was missing from
        // the JSON.
        var mask0 = -1
        with(reader) {
            beginObject()
            while (hasNext()) {
                // selectName returns the key's index in options, or -1 for a key that is not
                // listed.
                when (selectName(options)) {
                    0 -> {
                        id = stringAdapter.fromJson(this)
                        // A JSON null would break the non-null property, so it is rejected
                        // immediately with the reader's path in the error, rather than failing
                        // later at construction.
                        if (id == null) {
                            throw Util.unexpectedNull("id", "documentId", this)
                        }
                        // 0x0001.inv() has every bit set except bit 0, so the AND clears only bit
                        // 0 and leaves the other fields' bits unchanged; each later branch does
                        // the same with its own bit.
                        mask0 = mask0 and 0x0001.inv()
                    }
                    1 -> {
                        headline = stringAdapter.fromJson(this)
                        if (headline == null) {
                            throw Util.unexpectedNull("title", "headline", this)
                        }
                        mask0 = mask0 and 0x0002.inv()
                    }
                    2 -> {
                        subHeadline = stringAdapter.fromJson(this)
                        if (subHeadline == null) {
                            throw Util.unexpectedNull(
                                "subHeadline",
                                "subHeadline",
                                this,
                            )
                        }
                        mask0 = mask0 and 0x0004.inv()
                    }
                    3 -> {
                        teaser = stringAdapter.fromJson(this)
                        if (teaser == null) {
                            throw Util.unexpectedNull("teaser", "teaser", this)
                        }
                        mask0 = mask0 and 0x0008.inv()
                    }
                    4 -> {
                        images = listOfImageAdapter.fromJson(this)
                        if (images == null) {
                            throw Util.unexpectedNull("images", "images", this)
                        }
                        mask0 = mask0 and 0x0010.inv()
                    }
                    5 -> {
                        section = sectionAdapter.fromJson(this)
                        if (section == null) {
                            throw Util.unexpectedNull("section", "section", this)
                        }
                        mask0 = mask0 and 0x0020.inv()
                    }
                    6 -> {
                        readingTime = longAdapter.fromJson(this)
                        if (readingTime == null) {
                            throw Util.unexpectedNull("readingTime", "readingTime", this)
                        }
                        mask0 = mask0 and 0x0040.inv()
                    }
                    7 -> {
                        lastUpdated = longAdapter.fromJson(this)
                        if (lastUpdated == null) {
                            throw Util.unexpectedNull(
                                "lastUpdated",
                                "updatedTime",
                                this,
                            )
                        }
                        mask0 = mask0 and 0x0080.inv()
                    }
                    8 -> {
                        publishedTime = longAdapter.fromJson(this)
                        if (publishedTime == null) {
                            throw Util.unexpectedNull(
                                "publishedTime",
                                "publicationTime",
                                this,
                            )
                        }
                        mask0 = mask0 and 0x0100.inv()
                    }
                    9 -> {
                        link = stringAdapter.fromJson(this)
                        if (link == null) {
                            throw Util.unexpectedNull("articleUrl", "url", this)
                        }
                        mask0 = mask0 and 0x0200.inv()
                    }
                    10 -> {
                        deeplinkUrl = stringAdapter.fromJson(this)
                        if (deeplinkUrl == null) {
                            throw Util.unexpectedNull(
                                "externalUrl",
                                "externalUrl",
                                this,
                            )
                        }
                        mask0 = mask0 and 0x0400.inv()
                    }
                    11 -> {
                        isPaid = booleanAdapter.fromJson(this)
                        if (isPaid == null) {
                            throw Util.unexpectedNull("isPaid", "paid", this)
                        }
                        mask0 = mask0 and 0x0800.inv()
                    }
                    12 -> {
                        authors = listOfAuthorAdapter.fromJson(this)
                        if (authors == null) {
                            throw Util.unexpectedNull("authors", "authors", this)
                        }
                        mask0 = mask0 and 0x1000.inv()
                    }
                    13 -> {
                        videos = listOfVideoAdapter.fromJson(this)
                        if (videos == null) {
                            throw Util.unexpectedNull("videos", "videos", this)
                        }
                        mask0 = mask0 and 0x2000.inv()
                    }
                    14 -> {
                        keywords = listOfKeywordAdapter.fromJson(this)
                        if (keywords == null) {
                            throw Util.unexpectedNull("keywords", "keywords", this)
                        }
                        mask0 = mask0 and 0x4000.inv()
                    }
                    15 -> {
                        // From here on the branches pass reader where the earlier ones pass this;
                        // inside with(reader) both refer to the same JsonReader.
                        bulletPoints = listOfBulletPointsAdapter.fromJson(reader)
                        if (bulletPoints == null) {
                            throw Util.unexpectedNull("bulletPoints", "bulletPoints", this)
                        }
                        mask0 = mask0 and 0x8000.inv()
                    }
                    16 -> {
                        display = cardDisplayAdapter.fromJson(reader)
                        if (display == null) {
                            throw Util.unexpectedNull("display", "display", this)
                        }
                        mask0 = mask0 and 0x10000.inv()
                    }
                    17 -> {
                        mediaType = stringAdapter.fromJson(reader)
                        if (mediaType == null) {
                            throw Util.unexpectedNull("mediaType", "mediaType", this)
                        }
                        mask0 = mask0 and 0x20000.inv()
                    }
                    18 -> {
                        paidMode = paidModeAdapter.fromJson(reader)
                        if (paidMode == null) {
                            throw Util.unexpectedNull("paidMode", "paidMode", this)
                        }
                        mask0 = mask0 and 0x40000.inv()
                    }
                    19 -> {
                        kicker = stringAdapter.fromJson(reader)
                        if (kicker == null) {
                            throw Util.unexpectedNull("kicker", "kicker", this)
                        }
                        mask0 = mask0 and 0x80000.inv()
                    }
                    20 -> {
                        customByline = stringAdapter.fromJson(reader)
                        if (customByline == null) {
                            throw Util.unexpectedNull("customByLine", "custom_byline", this)
                        }
                        mask0 = mask0 and 0x100000.inv()
                    }
                    21 -> {
                        longHeadline = stringAdapter.fromJson(reader)
                        if (longHeadline == null) {
                            throw Util.unexpectedNull(
                                "longHeadline",
                                "longHeadline",
                                this,
                            )
                        }
                        mask0 = mask0 and 0x200000.inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // skipValue consumes the whole value, including any nested object or
                        // array, so the next hasNext call sees the following key.
                        skipValue()
                    }
                }
            }
            // endObject consumes the closing brace, leaving the reader positioned for whatever the
            // caller reads next.
            endObject()
        }
        // 0xffc00000 has bits 22 to 31 set and bits 0 to 21 clear, which is exactly what -1
        // becomes after all 22 keys have cleared their bits. For example, if only "kicker" is
        // missing, bit 0x80000 stays set, mask0 is 0xffc80000, and the reflective branch runs so
        // that kicker gets its default. The !! operators in the direct branch cannot fail, because
        // a cleared bit means its variable was assigned a non-null value.
        return if (mask0 == 0xffc00000.toInt()) {
            // All parameters were read from JSON
            ArticleData(
                id = id!!,
                title = headline!!,
                subHeadline = subHeadline!!,
                teaser = teaser!!,
                images = images!!,
                section = section!!,
                readingTime = readingTime!!,
                lastUpdated = lastUpdated!!,
                publishedTime = publishedTime!!,
                articleUrl = link!!,
                externalUrl = deeplinkUrl!!,
                isPaid = isPaid!!,
                authors = authors!!,
                videos = videos!!,
                keywords = keywords!!,
                bulletPoints = bulletPoints!!,
                display = display!!,
                mediaType = mediaType!!,
                paidMode = paidMode!!,
                kicker = kicker!!,
                customByLine = customByline!!,
                longHeadline = longHeadline!!,
            )
        } else {
            // Reflection call and only the specified parameters are from JSON
            val localConstructor: Constructor<ArticleData> =
                this.constructorRef ?: ArticleData::class.java.getDeclaredConstructor(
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
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    CardDisplay::class.java,
                    String::class.java,
                    PaidMode::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order. Then comes mask0, whose set bits tell
            // the constructor which parameters to replace with their defaults, and finally null
            // for the DEFAULT_CONSTRUCTOR_MARKER slot. Variables for missing keys are passed as
            // their placeholders (null, 0L or false) and are ignored.
            localConstructor.newInstance(
                id,
                headline,
                subHeadline,
                teaser,
                images,
                section,
                readingTime,
                lastUpdated,
                publishedTime,
                link,
                deeplinkUrl,
                isPaid,
                authors,
                videos,
                keywords,
                bulletPoints,
                display,
                mediaType,
                paidMode,
                kicker,
                customByline,
                longHeadline,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property, even one that holds a default, and always uses the same JSON key that
     * fromJson reads, in the same order as the options table.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ArticleData?,
    ) {
        // A null ArticleData is rejected here; callers that need null written out must wrap the
        // adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("documentId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("headline")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subHeadline")
        stringAdapter.toJson(writer, value_.subHeadline)
        writer.name("teaser")
        stringAdapter.toJson(writer, value_.teaser)
        writer.name("images")
        listOfImageAdapter.toJson(writer, value_.images)
        writer.name("section")
        sectionAdapter.toJson(writer, value_.section)
        writer.name("readingTime")
        longAdapter.toJson(writer, value_.readingTime)
        writer.name("updatedTime")
        longAdapter.toJson(writer, value_.lastUpdated)
        writer.name("publicationTime")
        longAdapter.toJson(writer, value_.publishedTime)
        writer.name("url")
        stringAdapter.toJson(writer, value_.articleUrl)
        writer.name("externalUrl")
        stringAdapter.toJson(writer, value_.externalUrl)
        writer.name("paid")
        booleanAdapter.toJson(writer, value_.isPaid)
        writer.name("authors")
        listOfAuthorAdapter.toJson(writer, value_.authors)
        writer.name("videos")
        listOfVideoAdapter.toJson(writer, value_.videos)
        writer.name("keywords")
        listOfKeywordAdapter.toJson(writer, value_.keywords)
        writer.name("bulletPoints")
        listOfBulletPointsAdapter.toJson(writer, value_.bulletPoints)
        writer.name("display")
        cardDisplayAdapter.toJson(writer, value_.display)
        writer.name("mediaType")
        stringAdapter.toJson(writer, value_.mediaType)
        writer.name("paidMode")
        paidModeAdapter.toJson(writer, value_.paidMode)
        writer.name("kicker")
        stringAdapter.toJson(writer, value_.kicker)
        writer.name("custom_byline")
        stringAdapter.toJson(writer, value_.customByLine)
        writer.name("longHeadline")
        stringAdapter.toJson(writer, value_.longHeadline)
        writer.endObject()
    }

}
