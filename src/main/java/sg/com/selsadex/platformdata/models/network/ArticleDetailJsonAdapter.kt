/*
 * Converts ArticleDetail objects to and from JSON objects with Moshi, handing each property's
 * value to an adapter fetched from the Moshi instance when the adapter is built. fromJson reads
 * keys in any order and matches each against a fixed option table by index. It stores the value in
 * a local and clears one bit in two 32-bit masks for every key it sees. At the end of the object
 * it calls ArticleDetail's primary constructor if every key was seen. Otherwise it uses the Kotlin
 * default-arguments constructor, which it looks up by reflection once, caches in a volatile field
 * shared by all calls, and passes the masks to. toJson writes every property under the same
 * literal keys, in the same order as the option table.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import sg.com.selsadex.platformdata.enums.PaidMode
import com.squareup.moshi.Types

/**
 * Every field adapter is requested from moshi while this adapter is being constructed and is kept
 * for the adapter's lifetime. A type Moshi cannot adapt therefore fails at construction rather
 * than on the first parse. The moshi instance itself is not stored.
 */
class ArticleDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleDetail>() {

    /**
     * Defines the mapping between the Kotlin properties of the ArticleDetail class
     * and the corresponding keys in the JSON object.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "authors",
        "attachments",
        "body",
        "contentPreview",
        "documentId",
        "headline",
        "images",
        "keywords",
        "bulletPoints",
        "kicker",
        "mediaType",
        "isPaid",
        "isFullContent",
        "showRegWall",
        "podcasts",
        "publishedTime",
        "readingTime",
        "section",
        "isSponsored",
        "sponsors",
        "subHeadline",
        "teaser",
        "updatedTime",
        "url",
        "externalUrl",
        "videos",
        "sentiment",
        "display",
        "publication",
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
        "articleCategories",
        "aiSummary"
    )

    /**
     * Each list adapter is looked up with a List<T> type built by Types.newParameterizedType, so
     * Moshi's element adapter for T reads and writes each array entry. The empty annotation set
     * means no qualifier is applied.
     */
    private val listOfAuthorAdapter: JsonAdapter<List<Author>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Author::class.java
            ), emptySet(), "authors"
        )
    private val listOfArticleAttachmentAdapter: JsonAdapter<List<ArticleAttachment>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ArticleAttachment::class.java
            ), emptySet(), "attachments"
        )
    /**
     * One String adapter serves every required string key, from body and headline through
     * bottomProfile and audioUrl. The name passed here matches only the first of those keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "body"
        )
    private val listOfArticleImageAdapter: JsonAdapter<List<ArticleImage>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ArticleImage::class.java
            ), emptySet(), "images"
        )
    private val listOfKeywordAdapter: JsonAdapter<List<Keyword>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Keyword::class.java
            ), emptySet(), "keywords"
        )
    private val listOfBulletPointsAdapter: JsonAdapter<List<BulletPoints>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, BulletPoints::class.java
            ), emptySet(), "bulletPoints"
        )
    /**
     * Boolean, Long and Int adapters are requested for the primitive JVM classes, the same
     * primitive types listed for those parameters in the reflective constructor lookup. This one
     * is shared by isPaid, isFullContent, showRegWall, isSponsored, printFlag and giftStatus.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType, emptySet(), "isPaid"
        )
    private val listOfArticlePodcastAdapter: JsonAdapter<List<ArticlePodcast>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ArticlePodcast::class.java
            ), emptySet(), "podcasts"
        )
    /**
     * Shared by publishedTime and updatedTime.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType, emptySet(), "publishedTime"
        )
    /**
     * Used only for readingTime.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType, emptySet(), "readingTime"
        )
    /**
     * Section, Sentiment, Display, External, Translation and PaidMode each get an adapter for
     * their single type. A null result from any of them is rejected in fromJson.
     */
    private val sectionAdapter: JsonAdapter<Section> =
        moshi.adapter(
            Section::class.java, emptySet(), "section"
        )
    private val listOfArticleSponsorAdapter: JsonAdapter<List<ArticleSponsor>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ArticleSponsor::class.java
            ), emptySet(), "sponsors"
        )
    private val listOfArticleVideoAdapter: JsonAdapter<List<ArticleVideo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ArticleVideo::class.java
            ), emptySet(), "videos"
        )
    private val sentimentAdapter: JsonAdapter<Sentiment> =
        moshi.adapter(
            Sentiment::class.java, emptySet(), "sentiment"
        )
    private val displayAdapter: JsonAdapter<Display> =
        moshi.adapter(
            Display::class.java, emptySet(), "display"
        )
    /**
     * Credits and packages, like every list key except none, must be non-null arrays when present;
     * fromJson throws on a JSON null for them.
     */
    private val listOfCreditAdapter: JsonAdapter<List<Credit>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Credit::class.java
            ), emptySet(), "credits"
        )
    private val listOfPackageAdapter: JsonAdapter<List<Package>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Package::class.java
            ), emptySet(), "packages"
        )
    private val externalAdapter: JsonAdapter<External> =
        moshi.adapter(
            External::class.java, emptySet(), "external"
        )
    private val translationAdapter: JsonAdapter<Translation> =
        moshi.adapter(
            Translation::class.java, emptySet(), "translation"
        )
    private val paidModeAdapter: JsonAdapter<PaidMode> =
        moshi.adapter(
            PaidMode::class.java, emptySet(), "paidMode"
        )
    private val listOfContentNavigationBarDataAdapter: JsonAdapter<List<ContentNavigationBarData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ContentNavigationBarData::class.java
            ), emptySet(), "contentNavigationBar"
        )
    private val listOfAdvertisementAdapter: JsonAdapter<List<Advertisement>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Advertisement::class.java
            ), emptySet(), "advertisements"
        )

    /**
     * Built from the same String type as stringAdapter, but its null results are stored and
     * written as they are. It is used only for articleCategories.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "articleCategories"
        )

    /**
     * aiSummary is the only other key whose null value fromJson accepts instead of throwing.
     */
    private val nullableAISummaryAdapter: JsonAdapter<AISummary?> =
        moshi.adapter(
            AISummary::class.java, emptySet(), "aiSummary"
        )

    @Volatile
    private var constructorRef: Constructor<ArticleDetail>? = null

    /**
     * Deserializes a JSON object into an ArticleDetail instance.
     *
     * @param reader The JSON reader.
     * @return The deserialized ArticleDetail object.
     */
    override fun fromJson(
        reader: JsonReader
    ): ArticleDetail {
        // A cleared bit marks a field that was present in the JSON
        var mask0 = -1
        // mask0 holds option indices 0 to 31 and mask1 holds 32 to 42. Index n maps to bit n % 32
        // of mask n / 32, so headline (5) clears 0x20 in mask0 and external (36) clears 0x10 in
        // mask1. Starting at -1 sets every bit, meaning every parameter starts out marked for its
        // default.
        var mask1 = -1

        // One local per key. Reference types start as null and stay null when their key is absent
        // from the JSON.
        var jsonAuthors: List<Author>? = null
        var jsonAttachments: List<ArticleAttachment>? = null
        var jsonBody: String? = null
        var jsonContentPreview: String? = null
        var jsonDocumentId: String? = null
        var jsonHeadline: String? = null
        var jsonImages: List<ArticleImage>? = null
        var jsonKeywords: List<Keyword>? = null
        var jsonBulletPoints: List<BulletPoints>? = null
        var jsonKicker: String? = null
        var jsonMediaType: String? = null
        // Primitive-backed locals start at false or 0 instead of null because newInstance unboxes
        // them into primitive parameters, and a null there would throw IllegalArgumentException.
        // The placeholder is ignored whenever that key's mask bit is still set.
        var jsonIsPaid = false
        var jsonIsFullContent = false
        var jsonShowRegWall = false
        var jsonPodcasts: List<ArticlePodcast>? = null
        // These are declared nullable but initialised to 0 for the same unboxing reason. They can
        // never become null, since a JSON null for these keys throws.
        var jsonPublishedTime: Long? = 0
        var jsonReadingTime: Int? = 0
        var jsonSection: Section? = null
        var jsonIsSponsored = false
        var jsonSponsors: List<ArticleSponsor>? = null
        var jsonSubHeadline: String? = null
        var jsonTeaser: String? = null
        var jsonUpdatedTime: Long? = 0
        var jsonUrl: String? = null
        var jsonExternalUrl: String? = null
        var jsonVideos: List<ArticleVideo>? = null
        var jsonSentiment: Sentiment? = null
        var jsonDisplay: Display? = null
        var jsonPublication: String? = null
        var jsonCustomByline: String? = null
        var jsonCredits: List<Credit>? = null
        var jsonPackages: List<Package>? = null
        var jsonPrintFlag = false
        var jsonBottomProfile: String? = null
        var jsonAudioUrl: String? = null
        var jsonGiftStatus = false
        var jsonExternal: External? = null
        var jsonTranslation: Translation? = null
        var jsonPaidMode: PaidMode? = null
        var jsonContentNavigationBar: List<ContentNavigationBarData>? = null
        var jsonAdvertisements: List<Advertisement>? = null
        // The two keys whose values may remain null in the finished object.
        var jsonArticleCategories: String? = null
        var jsonAISummary: AISummary? = null

        // Only a JSON object is accepted here; beginObject throws if the next token is anything
        // else.
        reader.beginObject()

        // Keys may arrive in any order. A duplicate key overwrites the earlier value and leaves
        // its already-cleared bit as it is.
        while (reader.hasNext()) {
            // selectName returns the position of the matched name in options. Each branch number
            // must therefore equal its key's position there, which is also its bit and its
            // constructor parameter position.
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip
                    // selectName does not consume an unmatched name, so both the name and its
                    // whole value must be skipped to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // Each required branch reads the value and turns a JSON null into the exception
                // built by Util.unexpectedNull, which gets the property name, the JSON key and the
                // reader for its path. Only after that does it clear the bit, so a bit is cleared
                // only for a non-null value.
                0 -> {
                    jsonAuthors = listOfAuthorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "authors", "authors", reader
                        )

                    // 0xfffffffe is the complement of bit 0. The literal exceeds Int.MAX_VALUE and
                    // so is a Long, and toInt keeps its low 32 bits as the matching negative Int.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    jsonAttachments = listOfArticleAttachmentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "attachments", "attachments", reader
                        )

                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    jsonBody = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "body", "body", reader
                        )

                    // Index 2 clears bit 2: 0xfffffffb is the complement of 0x4.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    jsonContentPreview = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "contentPreview", "contentPreview", reader
                        )

                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    jsonDocumentId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "documentId", "documentId", reader
                        )

                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    jsonHeadline = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "headline", "headline", reader
                        )

                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    jsonImages = listOfArticleImageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "images", "images", reader
                        )

                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    jsonKeywords = listOfKeywordAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "keywords", "keywords", reader
                        )

                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    jsonBulletPoints = listOfBulletPointsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "bulletPoints", "bulletPoints", reader
                        )

                    // Index 8 clears bit 8: 0xfffffeff is the complement of 0x100.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    jsonKicker = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "kicker", "kicker", reader
                        )

                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    jsonMediaType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "mediaType", "mediaType", reader
                        )

                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    jsonIsPaid = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isPaid", "isPaid", reader
                        )

                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    jsonIsFullContent = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isFullContent", "isFullContent", reader
                        )

                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    jsonShowRegWall = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "showRegWall", "showRegWall", reader
                        )

                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    jsonPodcasts = listOfArticlePodcastAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "podcasts", "podcasts", reader
                        )

                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    jsonPublishedTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "publishedTime", "publishedTime", reader
                    )
                    // Index 15 clears bit 15: 0xffff7fff is the complement of 0x8000.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    jsonReadingTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "readingTime", "readingTime", reader
                        )

                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    jsonSection = sectionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "section", "section", reader
                        )

                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    jsonIsSponsored = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isSponsored", "isSponsored", reader
                        )

                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    jsonSponsors = listOfArticleSponsorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "sponsors", "sponsors", reader
                        )

                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    jsonSubHeadline = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "subHeadline", "subHeadline", reader
                        )

                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    jsonTeaser = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "teaser", "teaser", reader
                        )

                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    jsonUpdatedTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updatedTime", "updatedTime", reader
                    )
                    // Index 22 clears bit 22: 0xffbfffff is the complement of 0x400000.
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    jsonUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "url", "url", reader
                        )

                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    jsonExternalUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "externalUrl", "externalUrl", reader
                        )

                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    jsonVideos = listOfArticleVideoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "videos", "videos", reader
                        )

                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    jsonSentiment = sentimentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "sentiment", "sentiment", reader
                        )

                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    jsonDisplay = displayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "display", "display", reader
                    )
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    jsonPublication = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "publication", "publication", reader
                        )

                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    jsonCustomByline = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "customByline", "customByline", reader
                        )

                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    jsonCredits = listOfCreditAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "credits", "credits", reader
                        )

                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                31 -> {
                    jsonPackages = listOfPackageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "packages", "packages", reader
                        )

                    // Index 31 is the sign bit of mask0. 0x7fffffff already fits in an Int, so no
                    // conversion is needed, and after this mask0 can reach exactly 0.
                    mask0 = mask0 and 0x7fffffff
                }

                32 -> {
                    jsonPrintFlag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "printFlag", "printFlag", reader
                    )
                    // Index 32 wraps to bit 0 of mask1. The remaining eleven keys use bits 0 to 10
                    // of mask1.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                33 -> {
                    jsonBottomProfile = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "bottomProfile", "bottomProfile", reader
                        )

                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                34 -> {
                    jsonAudioUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "audioUrl", "audioUrl", reader
                        )

                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                35 -> {
                    jsonGiftStatus = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "giftStatus", "giftStatus", reader
                    )
                    mask1 = mask1 and 0xfffffff7.toInt()
                }

                // The property name given to unexpectedNull here is external_ while the JSON key
                // is external, so a null error for this key reports external_ as the property.
                36 -> {
                    jsonExternal = externalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "external_", "external", reader
                        )

                    mask1 = mask1 and 0xffffffef.toInt()
                }

                37 -> {
                    jsonTranslation = translationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "translation", "translation", reader
                        )

                    mask1 = mask1 and 0xffffffdf.toInt()
                }

                38 -> {
                    jsonPaidMode = paidModeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "paidMode", "paidMode", reader
                        )

                    mask1 = mask1 and 0xffffffbf.toInt()
                }

                39 -> {
                    jsonContentNavigationBar =
                        listOfContentNavigationBarDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "contentNavigationBar", "contentNavigationBar", reader
                            )

                    // Index 39 is bit 7 of mask1 (39 - 32); 0xffffff7f is the complement of 0x80.
                    mask1 = mask1 and 0xffffff7f.toInt()
                }

                40 -> {
                    jsonAdvertisements = listOfAdvertisementAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "advertisements", "advertisements", reader
                        )

                    mask1 = mask1 and 0xfffffeff.toInt()
                }

                41 -> {
                    // There is no null check here, yet the bit is still cleared. An explicit JSON
                    // null therefore counts as present and reaches the constructor as null rather
                    // than as the declared default.
                    jsonArticleCategories = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }

                42 -> {
                    // Same as articleCategories: an explicit null clears bit 10 of mask1 (0x400)
                    // and is passed through as null.
                    jsonAISummary = nullableAISummaryAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
            }
        }

        // Consumes the closing brace, reached once hasNext reports no more names.
        reader.endObject()

        // Every field was present: use the primary constructor directly
        if (mask0 == 0 && mask1 == 0xfffff800.toInt()) {
            // 0xfffff800 is mask1 with only bits 0 to 10 clear, one bit for each of indices 32 to
            // 42; bits 11 to 31 are never touched. On this path every required local was set
            // non-null when its bit was cleared, so none of the !! assertions below can fail. The
            // two nullable keys pass through unchanged.
            return ArticleDetail(
                authors = jsonAuthors!!,
                attachments = jsonAttachments!!,
                body = jsonBody!!,
                contentPreview = jsonContentPreview!!,
                documentId = jsonDocumentId!!,
                headline = jsonHeadline!!,
                images = jsonImages!!,
                keywords = jsonKeywords!!,
                bulletPoints = jsonBulletPoints!!,
                kicker = jsonKicker!!,
                mediaType = jsonMediaType!!,
                isPaid = jsonIsPaid,
                isFullContent = jsonIsFullContent,
                showRegWall = jsonShowRegWall,
                podcasts = jsonPodcasts!!,
                publishedTime = jsonPublishedTime!!,
                readingTime = jsonReadingTime!!,
                section = jsonSection!!,
                isSponsored = jsonIsSponsored,
                sponsors = jsonSponsors!!,
                subHeadline = jsonSubHeadline!!,
                teaser = jsonTeaser!!,
                updatedTime = jsonUpdatedTime!!,
                url = jsonUrl!!,
                externalUrl = jsonExternalUrl!!,
                videos = jsonVideos!!,
                sentiment = jsonSentiment!!,
                display = jsonDisplay!!,
                publication = jsonPublication!!,
                customByline = jsonCustomByline!!,
                credits = jsonCredits!!,
                packages = jsonPackages!!,
                printFlag = jsonPrintFlag,
                bottomProfile = jsonBottomProfile!!,
                audioUrl = jsonAudioUrl!!,
                giftStatus = jsonGiftStatus,
                external = jsonExternal!!,
                translation = jsonTranslation!!,
                paidMode = jsonPaidMode!!,
                contentNavigationBar = jsonContentNavigationBar!!,
                advertisements = jsonAdvertisements!!,
                articleCategories = jsonArticleCategories,
                aiSummary = jsonAISummary,
            )
        }

        // Some fields were missing: use the synthetic constructor that fills in defaults from the masks
        var localConstructor = constructorRef

        // The volatile field is read once into a local, so the null check and the later call see
        // the same value. The lookup below runs only while no call has stored a constructor yet.
        if (localConstructor == null) {
            // The list gives ArticleDetail's 43 property types in constructor order, then one Int
            // mask per 32 parameters, then the marker class Kotlin appends to default-arguments
            // constructors. A difference in order or type makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val paramTypes = arrayOf(
                List::class.java,
                List::class.java,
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
                String::class.java,
                List::class.java,
                Sentiment::class.java,
                Display::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                External::class.java,
                Translation::class.java,
                PaidMode::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                AISummary::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )

            // also stores the resolved constructor in constructorRef before it is assigned
            // locally, so later fallbacks skip the reflective lookup.
            localConstructor = ArticleDetail::class.java.getDeclaredConstructor(*paramTypes)
                .also { constructorRef = it }
        }

        // Arguments follow paramTypes order. For each set mask bit the constructor ignores the
        // passed value and applies that parameter's declared default. For example, JSON lacking
        // only aiSummary ends with mask0 = 0 and mask1 = 0xfffffc00 (bit 10 still set), so the
        // all-present test fails and aiSummary takes its default. The final null fills the marker
        // slot. Exceptions thrown inside the constructor arrive wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            jsonAuthors,
            jsonAttachments,
            jsonBody,
            jsonContentPreview,
            jsonDocumentId,
            jsonHeadline,
            jsonImages,
            jsonKeywords,
            jsonBulletPoints,
            jsonKicker,
            jsonMediaType,
            jsonIsPaid,
            jsonIsFullContent,
            jsonShowRegWall,
            jsonPodcasts,
            jsonPublishedTime,
            jsonReadingTime,
            jsonSection,
            jsonIsSponsored,
            jsonSponsors,
            jsonSubHeadline,
            jsonTeaser,
            jsonUpdatedTime,
            jsonUrl,
            jsonExternalUrl,
            jsonVideos,
            jsonSentiment,
            jsonDisplay,
            jsonPublication,
            jsonCustomByline,
            jsonCredits,
            jsonPackages,
            jsonPrintFlag,
            jsonBottomProfile,
            jsonAudioUrl,
            jsonGiftStatus,
            jsonExternal,
            jsonTranslation,
            jsonPaidMode,
            jsonContentNavigationBar,
            jsonAdvertisements,
            jsonArticleCategories,
            jsonAISummary,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Serializes an ArticleDetail instance into a JSON object.
     *
     * @param writer The JSON writer.
     * @param value_ The ArticleDetail object to serialize.
     * @throws NullPointerException if value_ is null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ArticleDetail?
    ) {
        // A null ArticleDetail is refused rather than written as JSON null. Callers that need null
        // output go through nullSafe(), which writes the null itself without calling this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all 43 keys unconditionally, in the order of options. A renamed key must change
        // here, in options and in the matching unexpectedNull call together.
        writer.beginObject()

        writer.name("authors")
        listOfAuthorAdapter.toJson(writer, value_.authors)

        writer.name("attachments")
        listOfArticleAttachmentAdapter.toJson(writer, value_.attachments)

        writer.name("body")
        stringAdapter.toJson(writer, value_.body)

        writer.name("contentPreview")
        stringAdapter.toJson(writer, value_.contentPreview)

        writer.name("documentId")
        stringAdapter.toJson(writer, value_.documentId)

        writer.name("headline")
        stringAdapter.toJson(writer, value_.headline)

        writer.name("images")
        listOfArticleImageAdapter.toJson(writer, value_.images)

        writer.name("keywords")
        listOfKeywordAdapter.toJson(writer, value_.keywords)

        writer.name("bulletPoints")
        listOfBulletPointsAdapter.toJson(writer, value_.bulletPoints)

        writer.name("kicker")
        stringAdapter.toJson(writer, value_.kicker)

        writer.name("mediaType")
        stringAdapter.toJson(writer, value_.mediaType)

        writer.name("isPaid")
        booleanAdapter.toJson(writer, value_.isPaid)

        writer.name("isFullContent")
        booleanAdapter.toJson(writer, value_.isFullContent)

        writer.name("showRegWall")
        booleanAdapter.toJson(writer, value_.showRegWall)

        writer.name("podcasts")
        listOfArticlePodcastAdapter.toJson(writer, value_.podcasts)

        // publishedTime and updatedTime go out through the shared longAdapter, the same adapter
        // fromJson uses to read them back.
        writer.name("publishedTime")
        longAdapter.toJson(writer, value_.publishedTime)

        writer.name("readingTime")
        intAdapter.toJson(writer, value_.readingTime)

        writer.name("section")
        sectionAdapter.toJson(writer, value_.section)

        writer.name("isSponsored")
        booleanAdapter.toJson(writer, value_.isSponsored)

        writer.name("sponsors")
        listOfArticleSponsorAdapter.toJson(writer, value_.sponsors)

        writer.name("subHeadline")
        stringAdapter.toJson(writer, value_.subHeadline)

        writer.name("teaser")
        stringAdapter.toJson(writer, value_.teaser)

        writer.name("updatedTime")
        longAdapter.toJson(writer, value_.updatedTime)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("externalUrl")
        stringAdapter.toJson(writer, value_.externalUrl)

        writer.name("videos")
        listOfArticleVideoAdapter.toJson(writer, value_.videos)

        writer.name("sentiment")
        sentimentAdapter.toJson(writer, value_.sentiment)

        // Display, like section, sentiment, external, translation and paidMode, is handed straight
        // to its single-type adapter without a null check.
        writer.name("display")
        displayAdapter.toJson(writer, value_.display)

        writer.name("publication")
        stringAdapter.toJson(writer, value_.publication)

        writer.name("customByline")
        stringAdapter.toJson(writer, value_.customByline)

        writer.name("credits")
        listOfCreditAdapter.toJson(writer, value_.credits)

        writer.name("packages")
        listOfPackageAdapter.toJson(writer, value_.packages)

        writer.name("printFlag")
        booleanAdapter.toJson(writer, value_.printFlag)

        writer.name("bottomProfile")
        stringAdapter.toJson(writer, value_.bottomProfile)

        writer.name("audioUrl")
        stringAdapter.toJson(writer, value_.audioUrl)

        writer.name("giftStatus")
        booleanAdapter.toJson(writer, value_.giftStatus)

        // Written under the key external, which fromJson reads at index 36, even though the error
        // label used there is external_.
        writer.name("external")
        externalAdapter.toJson(writer, value_.external)

        writer.name("translation")
        translationAdapter.toJson(writer, value_.translation)

        writer.name("paidMode")
        paidModeAdapter.toJson(writer, value_.paidMode)

        writer.name("contentNavigationBar")
        listOfContentNavigationBarDataAdapter.toJson(writer, value_.contentNavigationBar)

        writer.name("advertisements")
        listOfAdvertisementAdapter.toJson(writer, value_.advertisements)

        // articleCategories and aiSummary may be null. Whether their null values appear in the
        // output depends on the writer's serializeNulls setting: when it is off, JsonWriter drops
        // a name followed by a null value.
        writer.name("articleCategories")
        nullableStringAdapter.toJson(writer, value_.articleCategories)

        writer.name("aiSummary")
        nullableAISummaryAdapter.toJson(writer, value_.aiSummary)

        writer.endObject()
    }

    /**
     * buildString(35) presizes the builder to the exact result length: "GeneratedJsonAdapter(" is
     * 21 characters, "ArticleDetail" is 13 and ")" is 1, giving 35.
     */
    override fun toString(): String = buildString(35) {
        this.append("GeneratedJsonAdapter(").append("ArticleDetail").append(")")
    }
}
