/*
 * Converts between JSON objects and ArticleDetail values with Moshi, handling 43 keys: 42 map to
 * constructor parameters and one, externalUrl, maps to a property set after construction. fromJson
 * walks the object once. It sends each key through a fixed options table to a delegate adapter for
 * that type, and records in two bit masks which parameters were seen. When every parameter was
 * seen it calls the constructor directly; otherwise it passes the masks to Kotlin's
 * default-arguments constructor, found once by reflection and cached, so absent keys take the
 * class's declared defaults. toJson writes every key back in the same order as the options table.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved from the supplied Moshi instance once, when the adapter is built,
 * and reused for every read and write; apart from the cached constructor, no state carries over
 * between calls.
 */
class ArticleDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleDetail>() {

    /**
     * Each name's position here is the index selectName returns, and the when branches in fromJson
     * and the mask bits both depend on it. Inserting or reordering a name shifts every later
     * branch and bit, so both must change together. Some JSON keys differ from property names, for
     * example "paid" feeds isPaid and "article_categories" feeds articleCategories.
     */
    private val options = JsonReader.Options.of(
        "authors",
        "attachments",
        "body",
        "publication",
        "contentPreview",
        "documentId",
        "headline",
        "images",
        "keywords",
        "bulletPoints",
        "kicker",
        "mediaType",
        "paid",
        "isFullContent",
        "showRegWall",
        "podcasts",
        "publicationTime",
        "readingTime",
        "section",
        "sponsored",
        "sponsors",
        "subHeadline",
        "teaser",
        "updatedTime",
        "url",
        "videos",
        "sentiment",
        "display",
        "customByline",
        "credits",
        "packages",
        "printFlag",
        "bottomProfile",
        "audioUrl",
        "giftStatus",
        "external",
        "translation",
        "paidMode",
        "contentNavigationBar",
        "advertisements",
        "article_categories",
        "aiSummary",
        "externalUrl",
    )

    /**
     * Each delegate is requested for the exact element type, so list elements are decoded by
     * whatever adapter Moshi supplies for that class; the trailing string names the property for
     * Moshi's error reporting.
     */
    private val nullableListOfAuthorAdapter: JsonAdapter<List<Author>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Author::class.java), emptySet(), "authors")
    private val nullableListOfArticleAttachmentAdapter: JsonAdapter<List<ArticleAttachment>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ArticleAttachment::class.java), emptySet(), "attachments")
    /**
     * One String delegate serves every nullable string key, not only body, because the adapter
     * depends only on the type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "body")
    private val nullableListOfArticleImageAdapter: JsonAdapter<List<ArticleImage>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ArticleImage::class.java), emptySet(), "images")
    private val nullableListOfKeywordAdapter: JsonAdapter<List<Keyword>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Keyword::class.java), emptySet(), "keywords")
    private val nullableListOfBulletPointsAdapter: JsonAdapter<List<BulletPoints>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BulletPoints::class.java), emptySet(), "bulletPoints")
    /**
     * Shared by paid, isFullContent, showRegWall, sponsored, printFlag and giftStatus. Each read
     * is still checked for null in fromJson and rejected with an error naming the property, so a
     * null never reaches a primitive parameter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isPaid")
    private val nullableListOfArticlePodcastAdapter: JsonAdapter<List<ArticlePodcast>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ArticlePodcast::class.java), emptySet(), "podcasts")
    /**
     * Shared by publicationTime and updatedTime; intAdapter below is used only for readingTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "publishedTime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "readingTime")
    private val nullableSectionAdapter: JsonAdapter<Section?> = moshi.adapter(Section::class.java, emptySet(), "section")
    private val nullableListOfArticleSponsorAdapter: JsonAdapter<List<ArticleSponsor>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ArticleSponsor::class.java), emptySet(), "sponsors")
    private val nullableListOfArticleVideoAdapter: JsonAdapter<List<ArticleVideo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ArticleVideo::class.java), emptySet(), "videos")
    private val nullableSentimentAdapter: JsonAdapter<Sentiment?> = moshi.adapter(Sentiment::class.java, emptySet(), "sentiment")
    private val nullableDisplayAdapter: JsonAdapter<Display?> = moshi.adapter(Display::class.java, emptySet(), "display")
    private val nullableListOfCreditAdapter: JsonAdapter<List<Credit>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Credit::class.java), emptySet(), "credits")
    private val nullableListOfPackageAdapter: JsonAdapter<List<Package>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Package::class.java), emptySet(), "packages")
    private val nullableExternalAdapter: JsonAdapter<External?> = moshi.adapter(External::class.java, emptySet(), "external")
    private val nullableTranslationAdapter: JsonAdapter<Translation?> = moshi.adapter(Translation::class.java, emptySet(), "translation")
    private val nullableListOfContentNavigationBarDataAdapter: JsonAdapter<List<ContentNavigationBarData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ContentNavigationBarData::class.java), emptySet(), "contentNavigationBar")
    private val nullableListOfAdvertisementAdapter: JsonAdapter<List<Advertisement>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Advertisement::class.java), emptySet(), "advertisements")
    private val nullableAISummaryAdapter: JsonAdapter<AISummary?> = moshi.adapter(AISummary::class.java, emptySet(), "aiSummary")

    @Volatile
    private var constructorRef: Constructor<ArticleDetail>? = null

    /**
     * Builds one ArticleDetail from one JSON object; the reader must be at the start of an object
     * and ends just past its close. Unknown keys are skipped, and a repeated key keeps its last
     * value. A JSON null for a Boolean, Long or Int key throws.
     */
    override fun fromJson(reader: JsonReader): ArticleDetail {
        // Reference locals start as null. Whether a null here reaches the object as null or is
        // replaced by the class default is decided by the mask bit, not by the value.
        var authors: List<Author>? = null
        var attachments: List<ArticleAttachment>? = null
        var body: String? = null
        var publication: String? = null
        var contentPreview: String? = null
        var documentId: String? = null
        var headline: String? = null
        var images: List<ArticleImage>? = null
        var keywords: List<Keyword>? = null
        var bulletPoints: List<BulletPoints>? = null
        var kicker: String? = null
        var mediaType: String? = null
        // Primitive locals start at false or zero only as placeholders. When the key is absent its
        // bit stays set, and the default-arguments constructor ignores the placeholder and uses
        // the declared default.
        var isPaid = false
        // Typed as nullable boxes, but each of isFullContent, publishedTime, readingTime and
        // updatedTime is only assigned a value that has passed a null check.
        var isFullContent: Boolean? = false
        var showRegWall = false
        var podcasts: List<ArticlePodcast>? = null
        var publishedTime: Long? = 0L
        var readingTime: Int? = 0
        var section: Section? = null
        var isSponsored = false
        var sponsors: List<ArticleSponsor>? = null
        var subHeadline: String? = null
        var teaser: String? = null
        var updatedTime: Long? = 0L
        var url: String? = null
        var videos: List<ArticleVideo>? = null
        var sentiment: Sentiment? = null
        var display: Display? = null
        var customByline: String? = null
        var credits: List<Credit>? = null
        var packages: List<Package>? = null
        var printFlag = false
        var bottomProfile: String? = null
        var audioUrl: String? = null
        var giftStatus = false
        var external: External? = null
        var translation: Translation? = null
        var paidMode: String? = null
        var contentNavigationBar: List<ContentNavigationBarData>? = null
        var advertisements: List<Advertisement>? = null
        var articleCategories: String? = null
        var aiSummary: AISummary? = null

        // externalUrl is not a constructor parameter and has no mask bit. hasExternalUrl separates
        // an absent key from an explicit JSON null, so only a present key, even one holding null,
        // overwrites the value the object was built with.
        var externalUrl: String? = null
        var hasExternalUrl = false

        // Each read property clears its bit; any bit left set means that constructor default is used
        var paidMaskBits91 = -1
        // Keys 0 to 31 use all 32 bits of the first mask, and keys 32 to 41 use bits 0 to 9 of
        // this one; the upper 22 bits here are never cleared.
        var paidMaskBits2 = -1
        reader.beginObject()
        // Runs once per key, in whatever order the JSON gives them; each branch consumes its whole
        // value, so the next pass sees the next name.
        while (reader.hasNext()) {
            // selectName matches the next name against options and consumes it on a hit; on a miss
            // it returns -1 without consuming the name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both skips are needed, because skipping only the name would leave its value
                    // to be read as the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // Key index n clears bit n of the first mask; for authors that is bit 0, value 1.
                // A JSON null list is stored as null and still counts as present.
                0 -> {
                    authors = nullableListOfAuthorAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 1.inv()
                }

                1 -> {
                    attachments = nullableListOfArticleAttachmentAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 2.inv()
                }

                2 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 4.inv()
                }

                3 -> {
                    publication = nullableStringAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 8.inv()
                }

                4 -> {
                    contentPreview = nullableStringAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x10.inv()
                }

                5 -> {
                    documentId = nullableStringAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x20.inv()
                }

                6 -> {
                    headline = nullableStringAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x40.inv()
                }

                7 -> {
                    images = nullableListOfArticleImageAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x80.inv()
                }

                8 -> {
                    keywords = nullableListOfKeywordAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x100.inv()
                }

                9 -> {
                    bulletPoints = nullableListOfBulletPointsAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x200.inv()
                }

                10 -> {
                    kicker = nullableStringAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x400.inv()
                }

                11 -> {
                    mediaType = nullableStringAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x800.inv()
                }

                // Index 12 clears 0x1000, which is 1 shl 12. A JSON null throws here instead of
                // leaving isPaid at its false placeholder, and the error names both the property
                // isPaid and the JSON key "paid".
                12 -> {
                    val l = booleanAdapter.fromJson(reader)
                    if (l == null) {
                        throw Util.unexpectedNull(
                            "isPaid",
                            "paid",
                            reader,
                        )
                    }

                    isPaid = l
                    paidMaskBits91 = paidMaskBits91 and 0x1000.inv()
                }

                13 -> {
                    val l1 = booleanAdapter.fromJson(reader)
                    if (l1 == null) {
                        throw Util.unexpectedNull(
                            "isFullContent",
                            "isFullContent",
                            reader,
                        )
                    }

                    isFullContent = l1
                    paidMaskBits91 = paidMaskBits91 and 0x2000.inv()
                }

                14 -> {
                    val l2 = booleanAdapter.fromJson(reader)
                    if (l2 == null) {
                        throw Util.unexpectedNull(
                            "showRegWall",
                            "showRegWall",
                            reader,
                        )
                    }

                    showRegWall = l2
                    paidMaskBits91 = paidMaskBits91 and 0x4000.inv()
                }

                15 -> {
                    podcasts = nullableListOfArticlePodcastAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x8000.inv()
                }

                // The JSON key is publicationTime while the property is publishedTime, so the
                // error names both to keep the mismatch traceable.
                16 -> {
                    val l3 = longAdapter.fromJson(reader)
                    if (l3 == null) {
                        throw Util.unexpectedNull(
                            "publishedTime",
                            "publicationTime",
                            reader,
                        )
                    }

                    publishedTime = l3
                    paidMaskBits91 = paidMaskBits91 and 0x10000.inv()
                }

                17 -> {
                    val l4 = intAdapter.fromJson(reader)
                    if (l4 == null) {
                        throw Util.unexpectedNull(
                            "readingTime",
                            "readingTime",
                            reader,
                        )
                    }

                    readingTime = l4
                    paidMaskBits91 = paidMaskBits91 and 0x20000.inv()
                }

                18 -> {
                    section = nullableSectionAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x40000.inv()
                }

                19 -> {
                    val l5 = booleanAdapter.fromJson(reader)
                    if (l5 == null) {
                        throw Util.unexpectedNull(
                            "isSponsored",
                            "sponsored",
                            reader,
                        )
                    }

                    isSponsored = l5
                    paidMaskBits91 = paidMaskBits91 and 0x80000.inv()
                }

                20 -> {
                    sponsors = nullableListOfArticleSponsorAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x100000.inv()
                }

                21 -> {
                    subHeadline = nullableStringAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x200000.inv()
                }

                22 -> {
                    teaser = nullableStringAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x400000.inv()
                }

                // Index 23 clears 0x800000, which is 1 shl 23, following the same rule as every
                // key below 32.
                23 -> {
                    val l7 = longAdapter.fromJson(reader)
                    if (l7 == null) {
                        throw Util.unexpectedNull(
                            "updatedTime",
                            "updatedTime",
                            reader,
                        )
                    }

                    updatedTime = l7
                    paidMaskBits91 = paidMaskBits91 and 0x800000.inv()
                }

                24 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x1000000.inv()
                }

                25 -> {
                    videos = nullableListOfArticleVideoAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x2000000.inv()
                }

                26 -> {
                    sentiment = nullableSentimentAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x4000000.inv()
                }

                27 -> {
                    display = nullableDisplayAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x8000000.inv()
                }

                28 -> {
                    customByline = nullableStringAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x10000000.inv()
                }

                29 -> {
                    credits = nullableListOfCreditAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x20000000.inv()
                }

                30 -> {
                    packages = nullableListOfPackageAdapter.fromJson(reader)
                    paidMaskBits91 = paidMaskBits91 and 0x40000000.inv()
                }

                // Bit 31 is the sign bit, so it is cleared by and-ing with Integer.MAX_VALUE
                // (0x7FFFFFFF). Once this key and all earlier ones are read, the first mask is
                // exactly 0.
                31 -> {
                    val l8 = booleanAdapter.fromJson(reader)
                    if (l8 == null) {
                        throw Util.unexpectedNull(
                            "printFlag",
                            "printFlag",
                            reader,
                        )
                    }

                    printFlag = l8
                    paidMaskBits91 = paidMaskBits91 and Integer.MAX_VALUE
                }

                // From index 32 the bit number is the index minus 32, so bottomProfile clears bit
                // 0 and aiSummary, at index 41, clears bit 9 (0x200).
                32 -> {
                    bottomProfile = nullableStringAdapter.fromJson(reader)
                    paidMaskBits2 = paidMaskBits2 and 1.inv()
                }

                33 -> {
                    audioUrl = nullableStringAdapter.fromJson(reader)
                    paidMaskBits2 = paidMaskBits2 and 2.inv()
                }

                34 -> {
                    val l9 = booleanAdapter.fromJson(reader)
                    if (l9 == null) {
                        throw Util.unexpectedNull("giftStatus", "giftStatus", reader)
                    }

                    giftStatus = l9
                    paidMaskBits2 = paidMaskBits2 and 4.inv()
                }

                35 -> {
                    external = nullableExternalAdapter.fromJson(reader)
                    paidMaskBits2 = paidMaskBits2 and 8.inv()
                }

                36 -> {
                    translation = nullableTranslationAdapter.fromJson(reader)
                    paidMaskBits2 = paidMaskBits2 and 0x10.inv()
                }

                37 -> {
                    paidMode = nullableStringAdapter.fromJson(reader)
                    paidMaskBits2 = paidMaskBits2 and 0x20.inv()
                }

                38 -> {
                    contentNavigationBar = nullableListOfContentNavigationBarDataAdapter.fromJson(reader)
                    paidMaskBits2 = paidMaskBits2 and 0x40.inv()
                }

                39 -> {
                    advertisements = nullableListOfAdvertisementAdapter.fromJson(reader)
                    paidMaskBits2 = paidMaskBits2 and 0x80.inv()
                }

                40 -> {
                    articleCategories = nullableStringAdapter.fromJson(reader)
                    paidMaskBits2 = paidMaskBits2 and 0x100.inv()
                }

                41 -> {
                    aiSummary = nullableAISummaryAdapter.fromJson(reader)
                    paidMaskBits2 = paidMaskBits2 and 0x200.inv()
                }

                // No mask changes here, so externalUrl never affects which constructor path is
                // taken.
                42 -> {
                    externalUrl = nullableStringAdapter.fromJson(reader)
                    hasExternalUrl = true
                }
            }
        }

        // Reached only after hasNext reports no more names; endObject then consumes the closing
        // brace.
        reader.endObject()
        // The direct path needs every constructor key. A first mask of 0 means keys 0 to 31 were
        // all read, and -1 with bits 0 to 9 cleared is -1 minus 0x3FF, which is -1024. For
        // example, an object missing only "kicker" leaves 0x400 set in the first mask, so the
        // reflective path runs and kicker gets its default.
        if (paidMaskBits91 == 0 && paidMaskBits2 == -1024) {
            // The !! calls cannot fail here, because every property was read and each primitive
            // branch rejects null.
            return ArticleDetail(
                authors = authors,
                attachments = attachments,
                body = body,
                publication = publication,
                contentPreview = contentPreview,
                documentId = documentId,
                headline = headline,
                images = images,
                keywords = keywords,
                bulletPoints = bulletPoints,
                kicker = kicker,
                mediaType = mediaType,
                isPaid = isPaid,
                isFullContent = isFullContent!!,
                showRegWall = showRegWall,
                podcasts = podcasts,
                publishedTime = publishedTime!!,
                readingTime = readingTime!!,
                section = section,
                isSponsored = isSponsored,
                sponsors = sponsors,
                subHeadline = subHeadline,
                teaser = teaser,
                updatedTime = updatedTime!!,
                url = url,
                videos = videos,
                sentiment = sentiment,
                display = display,
                customByline = customByline,
                credits = credits,
                packages = packages,
                printFlag = printFlag,
                bottomProfile = bottomProfile,
                audioUrl = audioUrl,
                giftStatus = giftStatus,
                external = external,
                translation = translation,
                paidMode = paidMode,
                contentNavigationBar = contentNavigationBar,
                advertisements = advertisements,
                articleCategories = articleCategories,
                aiSummary = aiSummary,
            ).apply {
                // Assigned after construction, so the object keeps its own initial externalUrl
                // whenever the key was absent.
                if (hasExternalUrl) this.externalUrl = externalUrl
            }
        } else {
            // Looked up only while constructorRef is null. The parameter list is the 42 property
            // types in declaration order, then one Int mask per 32 parameters (two here), then the
            // marker type. Any change to ArticleDetail's constructor parameters must be mirrored
            // here, or getDeclaredConstructor throws NoSuchMethodException.
            val constructor = this.constructorRef ?: ArticleDetail::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Section::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    Sentiment::class.java,
                    Display::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    External::class.java,
                    Translation::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    AISummary::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            // 45 slots hold 42 values, two masks and the marker, matching the reflected parameter
            // list. Slots 0 to 41 follow the options order, so slot i carries the value for key i.
            val args = arrayOfNulls<Any>(45)
            args[0] = authors
            args[1] = attachments
            args[2] = body
            args[3] = publication
            args[4] = contentPreview
            args[5] = documentId
            args[6] = headline
            args[7] = images
            args[8] = keywords
            args[9] = bulletPoints
            args[10] = kicker
            args[11] = mediaType
            // Primitive values are boxed into the array, and newInstance unboxes them for the
            // primitive parameters.
            args[12] = isPaid
            args[13] = isFullContent
            args[14] = showRegWall
            args[15] = podcasts
            args[16] = publishedTime
            args[17] = readingTime
            args[18] = section
            args[19] = isSponsored
            args[20] = sponsors
            args[21] = subHeadline
            args[22] = teaser
            args[23] = updatedTime
            args[24] = url
            args[25] = videos
            args[26] = sentiment
            args[27] = display
            args[28] = customByline
            args[29] = credits
            args[30] = packages
            args[31] = printFlag
            args[32] = bottomProfile
            args[33] = audioUrl
            args[34] = giftStatus
            args[35] = external
            args[36] = translation
            args[37] = paidMode
            args[38] = contentNavigationBar
            args[39] = advertisements
            args[40] = articleCategories
            args[41] = aiSummary
            // The masks tell the constructor which slots to replace with defaults; a set bit, such
            // as bit 10 for a missing kicker, makes it ignore args[10].
            args[42] = paidMaskBits91
            args[43] = paidMaskBits2
            // The marker parameter is always passed as null.
            args[44] = null

            // Any exception thrown inside the constructor reaches the caller wrapped in
            // InvocationTargetException, unlike on the direct path above.
            return constructor.newInstance(*args).apply {
                if (hasExternalUrl) this.externalUrl = externalUrl
            }
        }
    }

    /**
     * Writes one JSON object with all 43 keys in options order. A null value throws, so callers
     * that may hold null wrap the adapter with nullSafe(). Null properties go through their
     * delegates as JSON null, which the writer drops when it is not serializing nulls.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name call here is followed by exactly one value, so the object stays well formed
        // between beginObject and endObject.
        writer.beginObject()
        // These key strings repeat the options table; a key renamed in only one place would no
        // longer survive a write followed by a read.
        writer.name("authors")
        nullableListOfAuthorAdapter.toJson(writer, value_.authors)
        writer.name("attachments")
        nullableListOfArticleAttachmentAdapter.toJson(writer, value_.attachments)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("publication")
        nullableStringAdapter.toJson(writer, value_.publication)
        writer.name("contentPreview")
        nullableStringAdapter.toJson(writer, value_.contentPreview)
        writer.name("documentId")
        nullableStringAdapter.toJson(writer, value_.documentId)
        writer.name("headline")
        nullableStringAdapter.toJson(writer, value_.headline)
        writer.name("images")
        nullableListOfArticleImageAdapter.toJson(writer, value_.images)
        writer.name("keywords")
        nullableListOfKeywordAdapter.toJson(writer, value_.keywords)
        writer.name("bulletPoints")
        nullableListOfBulletPointsAdapter.toJson(writer, value_.bulletPoints)
        writer.name("kicker")
        nullableStringAdapter.toJson(writer, value_.kicker)
        writer.name("mediaType")
        nullableStringAdapter.toJson(writer, value_.mediaType)
        // Written under "paid", the same key fromJson reads into isPaid.
        writer.name("paid")
        booleanAdapter.toJson(writer, value_.isPaid)
        writer.name("isFullContent")
        booleanAdapter.toJson(writer, value_.isFullContent)
        writer.name("showRegWall")
        booleanAdapter.toJson(writer, value_.showRegWall)
        writer.name("podcasts")
        nullableListOfArticlePodcastAdapter.toJson(writer, value_.podcasts)
        // Written under "publicationTime", the key fromJson reads into publishedTime.
        writer.name("publicationTime")
        longAdapter.toJson(writer, value_.publishedTime)
        writer.name("readingTime")
        intAdapter.toJson(writer, value_.readingTime)
        writer.name("section")
        nullableSectionAdapter.toJson(writer, value_.section)
        writer.name("sponsored")
        booleanAdapter.toJson(writer, value_.isSponsored)
        writer.name("sponsors")
        nullableListOfArticleSponsorAdapter.toJson(writer, value_.sponsors)
        writer.name("subHeadline")
        nullableStringAdapter.toJson(writer, value_.subHeadline)
        writer.name("teaser")
        nullableStringAdapter.toJson(writer, value_.teaser)
        writer.name("updatedTime")
        longAdapter.toJson(writer, value_.updatedTime)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("videos")
        nullableListOfArticleVideoAdapter.toJson(writer, value_.videos)
        writer.name("sentiment")
        nullableSentimentAdapter.toJson(writer, value_.sentiment)
        writer.name("display")
        nullableDisplayAdapter.toJson(writer, value_.display)
        writer.name("customByline")
        nullableStringAdapter.toJson(writer, value_.customByline)
        writer.name("credits")
        nullableListOfCreditAdapter.toJson(writer, value_.credits)
        writer.name("packages")
        nullableListOfPackageAdapter.toJson(writer, value_.packages)
        writer.name("printFlag")
        booleanAdapter.toJson(writer, value_.printFlag)
        writer.name("bottomProfile")
        nullableStringAdapter.toJson(writer, value_.bottomProfile)
        writer.name("audioUrl")
        nullableStringAdapter.toJson(writer, value_.audioUrl)
        writer.name("giftStatus")
        booleanAdapter.toJson(writer, value_.giftStatus)
        writer.name("external")
        nullableExternalAdapter.toJson(writer, value_.external)
        writer.name("translation")
        nullableTranslationAdapter.toJson(writer, value_.translation)
        writer.name("paidMode")
        nullableStringAdapter.toJson(writer, value_.paidMode)
        writer.name("contentNavigationBar")
        nullableListOfContentNavigationBarDataAdapter.toJson(writer, value_.contentNavigationBar)
        writer.name("advertisements")
        nullableListOfAdvertisementAdapter.toJson(writer, value_.advertisements)
        // Uses the underscored key so it matches the "article_categories" entry in options.
        writer.name("article_categories")
        nullableStringAdapter.toJson(writer, value_.articleCategories)
        writer.name("aiSummary")
        nullableAISummaryAdapter.toJson(writer, value_.aiSummary)
        // Always written, although fromJson treats the key as optional and leaves the object's
        // value untouched when it is missing.
        writer.name("externalUrl")
        nullableStringAdapter.toJson(writer, value_.externalUrl)
        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed or logged; it does not depend on any
     * instance state.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleDetail)"
    }
}
