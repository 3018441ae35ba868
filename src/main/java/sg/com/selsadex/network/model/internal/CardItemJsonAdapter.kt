/*
 * Converts between JSON objects and CardItem values with Moshi, reading and writing 29 optional
 * members through nested adapters taken from the Moshi instance when the adapter is built.
 * fromJson walks the object's keys and matches each one against a fixed key table. It stores the
 * decoded value in a local and clears that member's bit in an Int mask. When the object ends, the
 * mask decides between calling the primary constructor directly and calling, by reflection, a
 * constructor that takes the mask so absent members get their defaults. toJson writes every member
 * under the same keys the reader matches. The reflected constructor is looked up once and cached
 * in a volatile field shared across calls.
 */
package sg.com.selsadex.network.model.internal

import sg.com.selsadex.platformdata.models.network.AlertData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * Every nested adapter is fetched eagerly at construction, so a member type Moshi cannot adapt
 * makes building this adapter fail rather than the first parse.
 */
class CardItemJsonAdapter(moshi: Moshi) : JsonAdapter<CardItem>() {
    /**
     * The index selectName returns for a key is both the when branch taken in fromJson and the
     * mask bit cleared. Inserting or reordering a key here therefore means renumbering the
     * branches and the mask constants too. Slots 9 and 10 are the keys "data" and "widgetData",
     * which feed advertisementData and alertData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemType",
        "socialData", "bannerData", "articleData", "webViewData", "sectionTitleData",
        "tagTitleData", "sectionFooterData", "tagFooterData", "data", "widgetData", "authorData",
        "videoData", "headerData", "podcastEpisodeData", "podcastProgramInfoData", "metaData",
        "sectionMenuData", "tagData", "keywordStackData", "ugcCampaignSubmissionData",
        "ugcCampaignData", "tagDescData", "itemGroupInfo", "wordQuizData", "webInteractiveData",
        "liveSummaryData", "contentNavigationBarData", "webBannerData")

    /**
     * Shared String adapter for itemType; a JSON null decodes to null rather than failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "itemType"
    )
    private val nullableSocialDataAdapter: JsonAdapter<SocialData?> =
        moshi.adapter<SocialData?>(
            SocialData::class.java, emptySet(), "socialData"
        )
    private val nullableBannerDataAdapter: JsonAdapter<BannerData?> =
        moshi.adapter<BannerData?>(
            BannerData::class.java, emptySet(), "bannerData"
        )
    private val nullableArticleDataAdapter: JsonAdapter<ArticleData?> =
        moshi.adapter<ArticleData?>(
            ArticleData::class.java, emptySet(), "articleData"
        )
    private val nullableWebViewDataAdapter: JsonAdapter<WebViewData?> =
        moshi.adapter<WebViewData?>(
            WebViewData::class.java, emptySet(), "webViewData"
        )
    private val nullableSectionTitleDataAdapter: JsonAdapter<SectionTitleData?> =
        moshi.adapter<SectionTitleData?>(
            SectionTitleData::class.java, emptySet(),
            "sectionTitleData"
        )
    private val nullableTagTitleDataAdapter: JsonAdapter<TagTitleData?> =
        moshi.adapter<TagTitleData?>(
            TagTitleData::class.java, emptySet(), "tagTitleData"
        )
    private val nullableSectionFooterDataAdapter: JsonAdapter<SectionFooterData?> =
        moshi.adapter<SectionFooterData?>(
            SectionFooterData::class.java, emptySet(),
            "sectionFooterData"
        )
    private val nullableTagFooterDataAdapter: JsonAdapter<TagFooterData?> =
        moshi.adapter<TagFooterData?>(
            TagFooterData::class.java, emptySet(), "tagFooterData"
        )
    /**
     * Fills advertisementData from the JSON key "data" (slot 9), not from a key named
     * advertisementData.
     */
    private val nullableAdvertisementDataAdapter: JsonAdapter<AdvertisementData?> =
        moshi.adapter<AdvertisementData?>(
            AdvertisementData::class.java, emptySet(), "advertisementData"
        )
    /**
     * Fills alertData from the JSON key "widgetData" (slot 10), not from a key named alertData.
     */
    private val nullableAlertDataAdapter: JsonAdapter<AlertData?> =
        moshi.adapter<AlertData?>(
            AlertData::class.java, emptySet(), "alertData"
        )
    private val nullableAuthorAdapter: JsonAdapter<Author?> =
        moshi.adapter<Author?>(
            Author::class.java, emptySet(), "authorData"
        )
    private val nullableVideoDataAdapter: JsonAdapter<VideoData?> =
        moshi.adapter<VideoData?>(
            VideoData::class.java, emptySet(), "videoData"
        )
    private val nullableHeaderDataAdapter: JsonAdapter<HeaderData?> =
        moshi.adapter<HeaderData?>(
            HeaderData::class.java, emptySet(), "headerData"
        )
    private val nullablePodcastEpisodeDataAdapter: JsonAdapter<PodcastEpisodeData?> =
        moshi.adapter<PodcastEpisodeData?>(
            PodcastEpisodeData::class.java, emptySet(),
            "podcastEpisodeData"
        )
    private val nullablePodcastProgramInfoDataAdapter: JsonAdapter<PodcastProgramInfoData?> =
        moshi.adapter<PodcastProgramInfoData?>(
            PodcastProgramInfoData::class.java, emptySet(),
            "podcastProgramInfoData"
        )
    private val nullableMetaDataAdapter: JsonAdapter<MetaData?> =
        moshi.adapter<MetaData?>(
            MetaData::class.java, emptySet(), "metaData"
        )
    private val nullableSectionMenuDataAdapter: JsonAdapter<SectionMenuData?> =
        moshi.adapter<SectionMenuData?>(
            SectionMenuData::class.java, emptySet(),
            "sectionMenuData"
        )
    private val nullableTagDataAdapter: JsonAdapter<TagData?> =
        moshi.adapter<TagData?>(
            TagData::class.java, emptySet(), "tagData"
        )
    private val nullableKeywordStackDataAdapter: JsonAdapter<KeywordStackData?> =
        moshi.adapter<KeywordStackData?>(
            KeywordStackData::class.java, emptySet(),
            "keywordStackData"
        )
    private val nullableUGCCampaignSubmissionDataAdapter: JsonAdapter<UGCCampaignSubmissionData?> =
        moshi.adapter<UGCCampaignSubmissionData?>(
            UGCCampaignSubmissionData::class.java,
            emptySet(), "ugcCampaignSubmissionData"
        )
    private val nullableUGCCampaignDataAdapter: JsonAdapter<UGCCampaignData?> =
        moshi.adapter<UGCCampaignData?>(
            UGCCampaignData::class.java, emptySet(), "ugcCampaignData"
        )
    private val nullableTagDescDataAdapter: JsonAdapter<TagDescData?> =
        moshi.adapter<TagDescData?>(
            TagDescData::class.java, emptySet(), "tagDescData"
        )
    private val nullableItemGroupInfoAdapter: JsonAdapter<ItemGroupInfo?> =
        moshi.adapter<ItemGroupInfo?>(
            ItemGroupInfo::class.java, emptySet(), "itemGroupInfo"
        )
    private val nullableWordQuizDataAdapter: JsonAdapter<WordQuizData?> =
        moshi.adapter<WordQuizData?>(
            WordQuizData::class.java, emptySet(), "wordQuizData"
        )
    private val nullableWebInteractiveDataAdapter: JsonAdapter<WebInteractiveData?> =
        moshi.adapter<WebInteractiveData?>(
            WebInteractiveData::class.java, emptySet(),
            "webInteractiveData"
        )
    private val nullableLiveSummaryDataAdapter: JsonAdapter<LiveSummaryData?> =
        moshi.adapter<LiveSummaryData?>(
            LiveSummaryData::class.java, emptySet(),
            "liveSummaryData"
        )
    private val nullableContentNavigationBarDataAdapter: JsonAdapter<ContentNavigationBarData?> =
        moshi.adapter<ContentNavigationBarData?>(
            ContentNavigationBarData::class.java, emptySet(),
            "contentNavigationBarData"
        )
    private val nullableWebBannerDataAdapter: JsonAdapter<WebBannerData?> =
        moshi.adapter<WebBannerData?>(
            WebBannerData::class.java, emptySet(), "webBannerData"
        )

    /**
     * Holds the constructor that accepts the default-argument mask, found on first need and then
     * reused. It is volatile so a value stored by one thread is seen by others. Two threads racing
     * on first use may both look it up, each storing an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CardItem>? = null

    /**
     * Expects the reader at the start of an object; a top-level JSON null makes beginObject fail,
     * so nullable reads need nullSafe().
     */
    override fun fromJson(reader: JsonReader): CardItem {
        var result: CardItem
        // Bit i set means member i was absent from the JSON. Starting at -1 marks all 32 bits
        // absent, and only bits 0 through 28 are ever cleared, so the top three always stay set.
        var mask0 = -1
        reader.beginObject()
        // Locals stay null for absent keys; for those members the mask, not this null, decides
        // what the constructed value holds.
        var itemType: String? = null
        var socialData: SocialData? = null
        var bannerData: BannerData? = null
        var articleData: ArticleData? = null
        var webViewData: WebViewData? = null
        var sectionTitleData: SectionTitleData? = null
        var tagTitleData: TagTitleData? = null
        var sectionFooterData: SectionFooterData? = null
        var tagFooterData: TagFooterData? = null
        var advertisementData: AdvertisementData? = null
        var alertData: AlertData? = null
        var authorData: Author? = null
        var videoData: VideoData? = null
        var headerData: HeaderData? = null
        var podcastEpisodeData: PodcastEpisodeData? = null
        var podcastProgramInfoData: PodcastProgramInfoData? = null
        var metaData: MetaData? = null
        var sectionMenuData: SectionMenuData? = null
        var tagData: TagData? = null
        var keywordStackData: KeywordStackData? = null
        var ugcCampaignSubmissionData: UGCCampaignSubmissionData? = null
        var ugcCampaignData: UGCCampaignData? = null
        var tagDescData: TagDescData? = null
        var itemGroupInfo: ItemGroupInfo? = null
        var wordQuizData: WordQuizData? = null
        var webInteractiveData: WebInteractiveData? = null
        var liveSummaryData: LiveSummaryData? = null
        var contentNavigationBarData: ContentNavigationBarData? = null
        var webBannerData: WebBannerData? = null
        // Loops until the object has no more members, so the order of keys in the JSON does not
        // matter.
        while (reader.hasNext()) {
            // selectName returns the key's index in the options table, or -1 for any key not in
            // it.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    itemType = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the decoded value is null, so an explicit JSON
                    // null overrides the member's default. A key seen twice keeps its last value,
                    // and its bit simply stays cleared.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    socialData = nullableSocialDataAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    bannerData = nullableBannerDataAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    articleData = nullableArticleDataAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    webViewData = nullableWebViewDataAdapter.fromJson(reader)
                    // From here on the bit is written in hex: slot n clears 1 shl n, e.g. slot 4
                    // clears 0x10 and slot 28 clears 0x10000000.
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    sectionTitleData = nullableSectionTitleDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    tagTitleData = nullableTagTitleDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    sectionFooterData = nullableSectionFooterDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    tagFooterData = nullableTagFooterDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    advertisementData = nullableAdvertisementDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    alertData = nullableAlertDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    authorData = nullableAuthorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    videoData = nullableVideoDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    headerData = nullableHeaderDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    podcastEpisodeData = nullablePodcastEpisodeDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    podcastProgramInfoData = nullablePodcastProgramInfoDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    metaData = nullableMetaDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    sectionMenuData = nullableSectionMenuDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    tagData = nullableTagDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    keywordStackData = nullableKeywordStackDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    ugcCampaignSubmissionData =
                        nullableUGCCampaignSubmissionDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    ugcCampaignData = nullableUGCCampaignDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }

                22 -> {
                    tagDescData = nullableTagDescDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }

                23 -> {
                    itemGroupInfo = nullableItemGroupInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }

                24 -> {
                    wordQuizData = nullableWordQuizDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }

                25 -> {
                    webInteractiveData = nullableWebInteractiveDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }

                26 -> {
                    liveSummaryData = nullableLiveSummaryDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }

                27 -> {
                    contentNavigationBarData =
                        nullableContentNavigationBarDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }

                28 -> {
                    webBannerData = nullableWebBannerDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
            }
        }
        // Consumes the closing brace; without it the caller's reader would still be positioned
        // inside this object.
        reader.endObject()
        // 0xE0000000 is the mask with bits 0 through 28 all cleared, reached only when every one
        // of the 29 keys appeared at least once. Then every value is known and the plain
        // constructor runs without reflection. Example: with all keys but webBannerData present,
        // bit 28 stays set, mask0 is 0xF0000000 and the reflective branch runs.
        return if (mask0 == (0xE0000000).toInt()) {
            CardItem(
                itemType = itemType,
                socialData = socialData,
                bannerData = bannerData,
                articleData = articleData,
                webViewData = webViewData,
                sectionTitleData = sectionTitleData,
                tagTitleData = tagTitleData,
                sectionFooterData = sectionFooterData,
                tagFooterData = tagFooterData,
                advertisementData = advertisementData,
                alertData = alertData,
                authorData = authorData,
                videoData = videoData,
                headerData = headerData,
                podcastEpisodeData = podcastEpisodeData,
                podcastProgramInfoData = podcastProgramInfoData,
                metaData = metaData,
                sectionMenuData = sectionMenuData,
                tagData = tagData,
                keywordStackData = keywordStackData,
                ugcCampaignSubmissionData = ugcCampaignSubmissionData,
                ugcCampaignData = ugcCampaignData,
                tagDescData = tagDescData,
                itemGroupInfo = itemGroupInfo,
                wordQuizData = wordQuizData,
                webInteractiveData = webInteractiveData,
                liveSummaryData = liveSummaryData,
                contentNavigationBarData = contentNavigationBarData,
                webBannerData = webBannerData
            )
        } else {
            // Looks up the constructor taking the 29 members, then an Int mask and a
            // DefaultConstructorMarker, the shape Kotlin gives classes with default arguments. The
            // parameter types must match CardItem's member types in declaration order, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = this.constructorRef ?: CardItem::class.java
                .getDeclaredConstructor(
                    String::class.java, SocialData::class.java, BannerData::class.java,
                    ArticleData::class.java, WebViewData::class.java,
                    SectionTitleData::class.java, TagTitleData::class.java,
                    SectionFooterData::class.java, TagFooterData::class.java,
                    AdvertisementData::class.java, AlertData::class.java,
                    Author::class.java, VideoData::class.java, HeaderData::class.java,
                    PodcastEpisodeData::class.java, PodcastProgramInfoData::class.java,
                    MetaData::class.java, SectionMenuData::class.java, TagData::class.java,
                    KeywordStackData::class.java, UGCCampaignSubmissionData::class.java,
                    UGCCampaignData::class.java, TagDescData::class.java,
                    ItemGroupInfo::class.java, WordQuizData::class.java,
                    WebInteractiveData::class.java, LiveSummaryData::class.java,
                    ContentNavigationBarData::class.java, WebBannerData::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                ).also {
                    // Caches the constructor so later reads with absent keys skip the reflective
                    // lookup.
                    constructorRef = it
                }
            // Passes mask0 so the constructor replaces each argument whose bit is set with that
            // member's default; the trailing null fills the marker parameter. Example: a body
            // holding only itemType gives mask0 = -2, so itemType keeps the parsed value and the
            // other 28 members take their defaults. Exceptions thrown by the constructor arrive
            // wrapped in InvocationTargetException.
            result = localConstructor.newInstance(
                itemType, socialData, bannerData, articleData, webViewData,
                sectionTitleData, tagTitleData, sectionFooterData, tagFooterData,
                advertisementData, alertData, authorData, videoData, headerData,
                podcastEpisodeData, podcastProgramInfoData, metaData, sectionMenuData,
                tagData, keywordStackData, ugcCampaignSubmissionData, ugcCampaignData,
                tagDescData, itemGroupInfo, wordQuizData, webInteractiveData,
                liveSummaryData, contentNavigationBarData, webBannerData, mask0, null
            )
            result
        }
    }

    /**
     * Writes all 29 members in table order. Null members are still handed to their nested
     * adapters, and whether they appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: CardItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemType")
        this.nullableStringAdapter.toJson(writer, value.itemType)
        writer.name("socialData")
        this.nullableSocialDataAdapter.toJson(writer, value.socialData)
        writer.name("bannerData")
        this.nullableBannerDataAdapter.toJson(writer, value.bannerData)
        writer.name("articleData")
        this.nullableArticleDataAdapter.toJson(writer, value.articleData)
        writer.name("webViewData")
        this.nullableWebViewDataAdapter.toJson(writer, value.webViewData)
        writer.name("sectionTitleData")
        this.nullableSectionTitleDataAdapter.toJson(writer, value.sectionTitleData)
        writer.name("tagTitleData")
        this.nullableTagTitleDataAdapter.toJson(writer, value.tagTitleData)
        writer.name("sectionFooterData")
        this.nullableSectionFooterDataAdapter.toJson(writer, value.sectionFooterData)
        writer.name("tagFooterData")
        this.nullableTagFooterDataAdapter.toJson(writer, value.tagFooterData)
        // These key names must stay in step with the options table, or written JSON would read
        // back into different members or be skipped as unknown keys.
        writer.name("data")
        this.nullableAdvertisementDataAdapter.toJson(writer, value.advertisementData)
        writer.name("widgetData")
        this.nullableAlertDataAdapter.toJson(writer, value.alertData)
        writer.name("authorData")
        this.nullableAuthorAdapter.toJson(writer, value.authorData)
        writer.name("videoData")
        this.nullableVideoDataAdapter.toJson(writer, value.videoData)
        writer.name("headerData")
        this.nullableHeaderDataAdapter.toJson(writer, value.headerData)
        writer.name("podcastEpisodeData")
        this.nullablePodcastEpisodeDataAdapter.toJson(writer, value.podcastEpisodeData)
        writer.name("podcastProgramInfoData")
        this.nullablePodcastProgramInfoDataAdapter.toJson(writer, value.podcastProgramInfoData)
        writer.name("metaData")
        this.nullableMetaDataAdapter.toJson(writer, value.metaData)
        writer.name("sectionMenuData")
        this.nullableSectionMenuDataAdapter.toJson(writer, value.sectionMenuData)
        writer.name("tagData")
        this.nullableTagDataAdapter.toJson(writer, value.tagData)
        writer.name("keywordStackData")
        this.nullableKeywordStackDataAdapter.toJson(writer, value.keywordStackData)
        writer.name("ugcCampaignSubmissionData")
        this.nullableUGCCampaignSubmissionDataAdapter.toJson(writer, value.ugcCampaignSubmissionData)
        writer.name("ugcCampaignData")
        this.nullableUGCCampaignDataAdapter.toJson(writer, value.ugcCampaignData)
        writer.name("tagDescData")
        this.nullableTagDescDataAdapter.toJson(writer, value.tagDescData)
        writer.name("itemGroupInfo")
        this.nullableItemGroupInfoAdapter.toJson(writer, value.itemGroupInfo)
        writer.name("wordQuizData")
        this.nullableWordQuizDataAdapter.toJson(writer, value.wordQuizData)
        writer.name("webInteractiveData")
        this.nullableWebInteractiveDataAdapter.toJson(writer, value.webInteractiveData)
        writer.name("liveSummaryData")
        this.nullableLiveSummaryDataAdapter.toJson(writer, value.liveSummaryData)
        writer.name("contentNavigationBarData")
        this.nullableContentNavigationBarDataAdapter.toJson(writer, value.contentNavigationBarData)
        writer.name("webBannerData")
        this.nullableWebBannerDataAdapter.toJson(writer, value.webBannerData)
        writer.endObject()
    }

    /**
     * Returns the label GeneratedJsonAdapter(CardItem); the capacity 30 is only an initial size
     * hint and does not limit the text.
     */
    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(30)
        sb.append("GeneratedJsonAdapter")
            .append('(')
            .append("CardItem")
            .append(')')
        return sb.toString()
    }
}
