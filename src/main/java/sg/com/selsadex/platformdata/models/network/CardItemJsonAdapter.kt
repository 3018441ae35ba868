/*
 * Turns a JSON object into a CardItem and back using Moshi, handing the string itemType and each
 * of the 28 nullable sections to its own delegate adapter. Reading matches each key against a
 * fixed name table, stores the decoded value in a local, and clears one bit of an int mask for
 * every key seen. When every key appeared, the plain constructor is called. Otherwise Kotlin's
 * default-argument constructor is looked up once by reflection, cached in a volatile field, and
 * given the mask so CardItem supplies its own defaults for absent keys. Writing emits every key in
 * table order.
 */
package sg.com.selsadex.platformdata.models.network

import sg.com.selsadex.network.model.internal.PodcastProgramInfoData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * All delegate adapters are resolved from the given Moshi instance once, while this object is
 * constructed, and reused for every read and write. After that, the cached constructor is the only
 * state that changes.
 */
class CardItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardItem>() {

    /**
     * A name's position is both its selectName result in fromJson and its mask bit, 1 shl index.
     * For example, "tagData" is index 18 and clears 0x00040000. Reordering, inserting or removing
     * a name therefore needs matching changes to the when branches, the all-present mask constant,
     * the reflective constructor signature and toJson. Keys "data" and "widgetData", at indices 9
     * and 10, feed advertisementData and alertData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "itemType",
        "socialData",
        "bannerData",
        "articleData",
        "webViewData",
        "sectionTitleData",
        "tagTitleData",
        "sectionFooterData",
        "tagFooterData",
        "data",
        "widgetData",
        "authorData",
        "videoData",
        "headerData",
        "podcastEpisodeData",
        "podcastProgramInfoData",
        "metaData",
        "sectionMenuData",
        "tagData",
        "keywordStackData",
        "ugcCampaignSubmissionData",
        "ugcCampaignData",
        "tagDescData",
        "itemGroupInfo",
        "wordQuizData",
        "webInteractiveData",
        "liveSummaryData",
        "contentNavigationBarData",
        "webBannerData"
    )

    /**
     * Its result is treated as possibly null: the elvis in the itemType branch turns a null read
     * into an error instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "itemType"
    )

    private val nullableSocialDataAdapter: JsonAdapter<SocialData?> =
        moshi.adapter(SocialData::class.java, emptySet(), "socialData")

    private val nullableBannerDataAdapter: JsonAdapter<BannerData?> =
        moshi.adapter(BannerData::class.java, emptySet(), "bannerData")

    private val nullableArticleDataAdapter: JsonAdapter<ArticleData?> =
        moshi.adapter(ArticleData::class.java, emptySet(), "articleData")

    private val nullableWebViewDataAdapter: JsonAdapter<WebViewData?> =
        moshi.adapter(WebViewData::class.java, emptySet(), "webViewData")

    private val nullableSectionTitleDataAdapter: JsonAdapter<SectionTitleData?> =
        moshi.adapter(SectionTitleData::class.java, emptySet(), "sectionTitleData")

    private val nullableTagTitleDataAdapter: JsonAdapter<TagTitleData?> =
        moshi.adapter(TagTitleData::class.java, emptySet(), "tagTitleData")

    private val nullableSectionFooterDataAdapter: JsonAdapter<SectionFooterData?> =
        moshi.adapter(SectionFooterData::class.java, emptySet(), "sectionFooterData")

    private val nullableTagFooterDataAdapter: JsonAdapter<TagFooterData?> =
        moshi.adapter(TagFooterData::class.java, emptySet(), "tagFooterData")

    /**
     * The third argument is the property name, not the JSON key. This adapter reads the value
     * found under "data", and the alertData adapter below reads "widgetData".
     */
    private val nullableAdvertisementDataAdapter: JsonAdapter<AdvertisementData?> =
        moshi.adapter(AdvertisementData::class.java, emptySet(), "advertisementData")

    private val nullableAlertDataAdapter: JsonAdapter<AlertData?> =
        moshi.adapter(AlertData::class.java, emptySet(), "alertData")

    private val nullableAuthorAdapter: JsonAdapter<Author?> =
        moshi.adapter(Author::class.java, emptySet(), "authorData")

    private val nullableVideoDataAdapter: JsonAdapter<VideoData?> =
        moshi.adapter(VideoData::class.java, emptySet(), "videoData")

    private val nullableHeaderDataAdapter: JsonAdapter<HeaderData?> =
        moshi.adapter(HeaderData::class.java, emptySet(), "headerData")

    private val nullablePodcastEpisodeDataAdapter: JsonAdapter<PodcastEpisodeData?> =
        moshi.adapter(PodcastEpisodeData::class.java, emptySet(), "podcastEpisodeData")

    private val nullablePodcastProgramInfoDataAdapter: JsonAdapter<PodcastProgramInfoData?> =
        moshi.adapter(PodcastProgramInfoData::class.java, emptySet(), "podcastProgramInfoData")

    private val nullableMetaDataAdapter: JsonAdapter<MetaData?> =
        moshi.adapter(MetaData::class.java, emptySet(), "metaData")

    private val nullableSectionMenuDataAdapter: JsonAdapter<SectionMenuData?> =
        moshi.adapter(SectionMenuData::class.java, emptySet(), "sectionMenuData")

    private val nullableTagDataAdapter: JsonAdapter<TagData?> =
        moshi.adapter(TagData::class.java, emptySet(), "tagData")

    private val nullableKeywordStackDataAdapter: JsonAdapter<KeywordStackData?> =
        moshi.adapter(KeywordStackData::class.java, emptySet(), "keywordStackData")

    private val nullableUGCCampaignSubmissionDataAdapter: JsonAdapter<UGCCampaignSubmissionData?> =
        moshi.adapter(
            UGCCampaignSubmissionData::class.java, emptySet(), "ugcCampaignSubmissionData"
        )

    private val nullableUGCCampaignDataAdapter: JsonAdapter<UGCCampaignData?> =
        moshi.adapter(UGCCampaignData::class.java, emptySet(), "ugcCampaignData")

    private val nullableTagDescDataAdapter: JsonAdapter<TagDescData?> =
        moshi.adapter(TagDescData::class.java, emptySet(), "tagDescData")

    private val nullableItemGroupInfoAdapter: JsonAdapter<ItemGroupInfo?> =
        moshi.adapter(ItemGroupInfo::class.java, emptySet(), "itemGroupInfo")

    private val nullableWordQuizDataAdapter: JsonAdapter<WordQuizData?> =
        moshi.adapter(WordQuizData::class.java, emptySet(), "wordQuizData")

    private val nullableWebInteractiveDataAdapter: JsonAdapter<WebInteractiveData?> =
        moshi.adapter(WebInteractiveData::class.java, emptySet(), "webInteractiveData")

    private val nullableLiveSummaryDataAdapter: JsonAdapter<LiveSummaryData?> =
        moshi.adapter(LiveSummaryData::class.java, emptySet(), "liveSummaryData")

    private val nullableContentNavigationBarDataAdapter: JsonAdapter<ContentNavigationBarData?> =
        moshi.adapter(
            ContentNavigationBarData::class.java,
            emptySet(),
            "contentNavigationBarData"
        )

    private val nullableWebBannerDataAdapter: JsonAdapter<WebBannerData?> =
        moshi.adapter(WebBannerData::class.java, emptySet(), "webBannerData")

    @Volatile
    private var constructorRef: Constructor<CardItem>? = null

    /**
     * Reads one object into locals, then builds CardItem. Every local starts null, and a key that
     * never appears leaves its local null and its mask bit set. A repeated key is decoded again
     * and the last value wins, while its bit stays cleared. Throws if itemType is present but
     * null; anything thrown by the delegate adapters or by reflection propagates.
     */
    override fun fromJson(reader: JsonReader): CardItem {
        // Fails unless the next token opens an object, so a bare JSON null is not accepted as a
        // CardItem here.
        reader.beginObject()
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
        // Starts as -1, with all 32 bits set; branch n clears bit n, so any low bit still set at
        // the end marks key n as absent. Example: an object with only itemType and socialData
        // leaves -1 and not 0x3 = -4 (0xFFFFFFFC), which selects the default-argument path.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for any other
            // key.
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown key is dropped along with its whole value, nested objects
                    // included, so unrecognised keys do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here is rejected through Util.unexpectedNull rather than stored.
                    // itemType stays null only when the key is absent; bit 0 then stays set, so
                    // the default-argument constructor is asked for CardItem's default instead.
                    itemType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemType", "itemType", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // An explicit null is stored and still clears the bit, so "socialData": null
                    // passes null to CardItem rather than its default. The same holds for every
                    // nullable branch below.
                    socialData = nullableSocialDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bannerData = nullableBannerDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    articleData = nullableArticleDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    webViewData = nullableWebViewDataAdapter.fromJson(reader)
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
                    sectionFooterData =
                        nullableSectionFooterDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    tagFooterData = nullableTagFooterDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    // Index 9 is the JSON key "data", and toJson writes advertisementData back
                    // under that same key.
                    advertisementData =
                        nullableAdvertisementDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    // Index 10 is the JSON key "widgetData", so alertData comes from that key.
                    alertData =
                        nullableAlertDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    authorData =
                        nullableAuthorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    videoData =
                        nullableVideoDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    headerData =
                        nullableHeaderDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    podcastEpisodeData =
                        nullablePodcastEpisodeDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    podcastProgramInfoData =
                        nullablePodcastProgramInfoDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    metaData =
                        nullableMetaDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    sectionMenuData =
                        nullableSectionMenuDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    tagData =
                        nullableTagDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    keywordStackData =
                        nullableKeywordStackDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    ugcCampaignSubmissionData =
                        nullableUGCCampaignSubmissionDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    ugcCampaignData =
                        nullableUGCCampaignDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    tagDescData =
                        nullableTagDescDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
                23 -> {
                    itemGroupInfo =
                        nullableItemGroupInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }
                24 -> {
                    wordQuizData =
                        nullableWordQuizDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }
                25 -> {
                    webInteractiveData =
                        nullableWebInteractiveDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }
                26 -> {
                    liveSummaryData =
                        nullableLiveSummaryDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04000000.inv()
                }
                27 -> {
                    contentNavigationBarData =
                        nullableContentNavigationBarDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08000000.inv()
                }
                28 -> {
                    // Index 28 is the last name, so fromJson can clear only bits 0 through 28, 29
                    // in all; bits 29 to 31 stay set in every case.
                    webBannerData =
                        nullableWebBannerDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
            }
        }
        // Consumes the closing brace before the result is built, leaving the reader just after
        // this object for whatever the caller reads next.
        reader.endObject()

        // Every field was present: the primary constructor can be used directly.
        return if (mask0 == -536870912) {
            // -536870912 is 0xE0000000, which is -1 with bits 0 to 28 cleared, so this branch
            // means all 29 keys appeared, some possibly with null values. The cast of itemType
            // holds because bit 0 is cleared only after a non-null string was read.
            CardItem(
                itemType = itemType as String,
                socialData = socialData,
                bannerData = bannerData,
                articleData = articleData,
                webViewData = webViewData,
                sectionTitleData = sectionTitleData,
                tagTitleData = tagTitleData,
                sectionFooterData = sectionFooterData,
                tagFooterData = tagFooterData,
                advertisementData= advertisementData,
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
                webBannerData = webBannerData,
            )
        } else {
            // Some fields were missing: use the synthetic defaults constructor with the presence mask.
            val localConstructor: Constructor<CardItem> =
                constructorRef ?: CardItem::class.java.getDeclaredConstructor(
                    String::class.java, SocialData::class.java,
                    BannerData::class.java, ArticleData::class.java, WebViewData::class.java,
                    SectionTitleData::class.java, TagTitleData::class.java,
                    SectionFooterData::class.java, TagFooterData::class.java,
                    AdvertisementData::class.java, AlertData::class.java, Author::class.java,
                    VideoData::class.java, HeaderData::class.java,PodcastEpisodeData::class.java,
                    PodcastProgramInfoData::class.java, MetaData::class.java,
                    SectionMenuData::class.java, TagData::class.java,
                    KeywordStackData::class.java, UGCCampaignSubmissionData::class.java,
                    UGCCampaignData::class.java, TagDescData::class.java,
                    ItemGroupInfo::class.java, WordQuizData::class.java, WebInteractiveData::class.java,
                    LiveSummaryData::class.java, ContentNavigationBarData::class.java,
                    WebBannerData::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The reflective lookup above lists the 29 property types in constructor order, then
            // an int for the mask and Util.DEFAULT_CONSTRUCTOR_MARKER. The arguments here must
            // follow the same order: mask0 tells the constructor which parameters to replace with
            // defaults, and null fills the marker slot. Example: mask -4 keeps itemType and
            // socialData as read and takes defaults for the other 27.
            localConstructor.newInstance(
                itemType,
                socialData, bannerData, articleData, webViewData, sectionTitleData,
                tagTitleData, sectionFooterData, tagFooterData, advertisementData,
                alertData, authorData, videoData, headerData, podcastEpisodeData,
                podcastProgramInfoData, metaData, sectionMenuData, tagData,
                keywordStackData, ugcCampaignSubmissionData, ugcCampaignData, tagDescData,
                itemGroupInfo, wordQuizData, webInteractiveData, liveSummaryData,
                contentNavigationBarData, webBannerData, mask0, null
            )
        }
    }

    /**
     * Writes all 29 keys in the same order as options, even when a section is null. Whether a null
     * value actually appears in the output depends on the writer's serializeNulls setting, not on
     * this method.
     */
    override fun toJson(writer: JsonWriter, value_: CardItem?) {
        if (value_ == null) {
            // This adapter does not accept a null CardItem itself; callers that must write null
            // need the nullSafe wrapper the message names.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Each name call must be followed by exactly one value from its delegate adapter, or the
        // writer's object state goes wrong.
        writer.beginObject()
        writer.name("itemType")
        stringAdapter.toJson(writer, value_.itemType)
        writer.name("socialData")
        nullableSocialDataAdapter.toJson(writer, value_.socialData)
        writer.name("bannerData")
        nullableBannerDataAdapter.toJson(writer, value_.bannerData)
        writer.name("articleData")
        nullableArticleDataAdapter.toJson(writer, value_.articleData)
        writer.name("webViewData")
        nullableWebViewDataAdapter.toJson(writer, value_.webViewData)
        writer.name("sectionTitleData")
        nullableSectionTitleDataAdapter.toJson(writer, value_.sectionTitleData)
        writer.name("tagTitleData")
        nullableTagTitleDataAdapter.toJson(writer, value_.tagTitleData)
        writer.name("sectionFooterData")
        nullableSectionFooterDataAdapter.toJson(writer, value_.sectionFooterData)
        writer.name("tagFooterData")
        nullableTagFooterDataAdapter.toJson(writer, value_.tagFooterData)
        // Written under "data", mirroring how fromJson reads advertisementData, so a
        // read-then-write round trip keeps the value under its original key.
        writer.name("data")
        nullableAdvertisementDataAdapter.toJson(writer, value_.advertisementData)
        // Written under "widgetData" for alertData, matching index 10 on the read side.
        writer.name("widgetData")
        nullableAlertDataAdapter.toJson(writer, value_.alertData)
        writer.name("authorData")
        nullableAuthorAdapter.toJson(writer, value_.authorData)
        writer.name("videoData")
        nullableVideoDataAdapter.toJson(writer, value_.videoData)
        writer.name("headerData")
        nullableHeaderDataAdapter.toJson(writer, value_.headerData)
        writer.name("podcastEpisodeData")
        nullablePodcastEpisodeDataAdapter.toJson(writer, value_.podcastEpisodeData)
        writer.name("podcastProgramInfoData")
        nullablePodcastProgramInfoDataAdapter.toJson(writer, value_.podcastProgramInfoData)
        writer.name("metaData")
        nullableMetaDataAdapter.toJson(writer, value_.metaData)
        writer.name("sectionMenuData")
        nullableSectionMenuDataAdapter.toJson(writer, value_.sectionMenuData)
        writer.name("tagData")
        nullableTagDataAdapter.toJson(writer, value_.tagData)
        writer.name("keywordStackData")
        nullableKeywordStackDataAdapter.toJson(writer, value_.keywordStackData)
        writer.name("ugcCampaignSubmissionData")
        nullableUGCCampaignSubmissionDataAdapter.toJson(writer, value_.ugcCampaignSubmissionData)
        writer.name("ugcCampaignData")
        nullableUGCCampaignDataAdapter.toJson(writer, value_.ugcCampaignData)
        writer.name("tagDescData")
        nullableTagDescDataAdapter.toJson(writer, value_.tagDescData)
        writer.name("itemGroupInfo")
        nullableItemGroupInfoAdapter.toJson(writer, value_.itemGroupInfo)
        writer.name("wordQuizData")
        nullableWordQuizDataAdapter.toJson(writer, value_.wordQuizData)
        writer.name("webInteractiveData")
        nullableWebInteractiveDataAdapter.toJson(writer, value_.webInteractiveData)
        writer.name("liveSummaryData")
        nullableLiveSummaryDataAdapter.toJson(writer, value_.liveSummaryData)
        writer.name("contentNavigationBarData")
        nullableContentNavigationBarDataAdapter.toJson(writer, value_.contentNavigationBarData)
        writer.name("webBannerData")
        nullableWebBannerDataAdapter.toJson(writer, value_.webBannerData)
        writer.endObject()
    }

    /**
     * Returns a fixed label and takes no part in reading or writing.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CardItem" + ")"
    }
}
