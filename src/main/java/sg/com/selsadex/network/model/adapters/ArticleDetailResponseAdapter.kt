/*
 * Turns article-detail models that Moshi has already decoded into the platformdata network models.
 * Nulls become empty strings, empty lists or default objects, so callers downstream get non-null
 * values. The response-level fromJson unwraps the envelope and hands its payload to the
 * ArticleDetail overload. That overload calls the other overloads here for each nested type and
 * hands sections and content-navigation items to SectionResponseAdapter and CardsResponseAdapter.
 * When a nested object is missing, a default-constructed internal instance is converted instead,
 * so each overload's own fallbacks set the final values.
 */
package sg.com.selsadex.network.model.adapters

import com.squareup.moshi.FromJson

import sg.com.selsadex.network.model.internal.AISummary
import sg.com.selsadex.network.model.internal.AdData
import sg.com.selsadex.network.model.internal.Advertisement
import sg.com.selsadex.network.model.internal.ArticleAttachment
import sg.com.selsadex.network.model.internal.ArticleDetail
import sg.com.selsadex.network.model.internal.ArticleDetailResponse
import sg.com.selsadex.network.model.internal.ArticleImage
import sg.com.selsadex.network.model.internal.ArticlePodcast
import sg.com.selsadex.network.model.internal.ArticleSponsor
import sg.com.selsadex.network.model.internal.ArticleVideo
import sg.com.selsadex.network.model.internal.Author
import sg.com.selsadex.network.model.internal.BulletPoints
import sg.com.selsadex.network.model.internal.Credit
import sg.com.selsadex.network.model.internal.Display
import sg.com.selsadex.network.model.internal.External
import sg.com.selsadex.network.model.internal.Keyword
import sg.com.selsadex.network.model.internal.Package
import sg.com.selsadex.network.model.internal.Section
import sg.com.selsadex.network.model.internal.Sentiment
import sg.com.selsadex.network.model.internal.Translation
import sg.com.selsadex.platformdata.enums.PaidMode

class ArticleDetailResponseAdapter {

    /**
     * Unwraps the response envelope. The code is passed through unchanged; only the payload and
     * the message get fallbacks.
     */
    @FromJson
    fun fromJson(remoteModel: ArticleDetailResponse): sg.com.selsadex.platformdata.models.network.ArticleDetailResponse {
        // A missing payload is still converted from an empty ArticleDetail, so the result always
        // holds a detail object with empty fields rather than null.
        val data = remoteModel.data ?: ArticleDetail()
        val message = remoteModel.message ?: ""
        // Kotlin picks the ArticleDetail overload at compile time here, from the static type of
        // data.
        return sg.com.selsadex.platformdata.models.network.ArticleDetailResponse(remoteModel.code, fromJson(data), message)
    }

    @FromJson
    fun fromJson(remoteModel: ArticleDetail): sg.com.selsadex.platformdata.models.network.ArticleDetail {
        // A single CardsResponseAdapter is created per call and reused for every
        // content-navigation item; SectionResponseAdapter is instead created inline for the one
        // section.
        val adapter = CardsResponseAdapter()
        // Strings fall back to "", and lists go through mapOrEmpty. Nested objects are converted
        // from a default instance when absent. Flags, times and readingTime are copied unchanged.
        // paidMode is derived from both the raw paidMode and isPaid, so the two must be read from
        // the same remote model.
        return sg.com.selsadex.platformdata.models.network.ArticleDetail(
            authors = remoteModel.authors.mapOrEmpty { fromJson(it) },
            attachments = remoteModel.attachments.mapOrEmpty { fromJson(it) },
            body = remoteModel.body ?: "",
            contentPreview = remoteModel.contentPreview ?: "",
            documentId = remoteModel.documentId ?: "",
            headline = remoteModel.headline ?: "",
            images = remoteModel.images.mapOrEmpty { fromJson(it) },
            keywords = remoteModel.keywords.mapOrEmpty { fromJson(it) },
            bulletPoints = remoteModel.bulletPoints.mapOrEmpty { fromJson(it) },
            kicker = remoteModel.kicker ?: "",
            mediaType = remoteModel.mediaType ?: "",
            isPaid = remoteModel.isPaid,
            isFullContent= remoteModel.isFullContent,
            podcasts = remoteModel.podcasts.mapOrEmpty { fromJson(it) },
            publishedTime = remoteModel.publishedTime,
            readingTime = remoteModel.readingTime,
            section = SectionResponseAdapter().fromJson(remoteModel.section ?: Section()),
            isSponsored = remoteModel.isSponsored,
            sponsors = remoteModel.sponsors.mapOrEmpty { fromJson(it) },
            subHeadline = remoteModel.subHeadline ?: "",
            teaser = remoteModel.teaser ?: "",
            updatedTime = remoteModel.updatedTime,
            url = remoteModel.url ?: "",
            externalUrl = remoteModel.externalUrl ?: "",
            videos = remoteModel.videos.mapOrEmpty { fromJson(it) },
            sentiment = fromJson(remoteModel.sentiment ?: Sentiment()),
            display = fromJson(remoteModel.display ?: Display()),
            publication = remoteModel.publication ?: "",
            customByline = remoteModel.customByline ?: "",
            credits = remoteModel.credits.mapOrEmpty { fromJson(it) },
            packages = remoteModel.packages.mapOrEmpty { fromJson(it) },
            printFlag = remoteModel.printFlag,
            bottomProfile = remoteModel.bottomProfile ?: "",
            showRegWall = remoteModel.showRegWall,
            audioUrl = remoteModel.audioUrl ?: "",
            giftStatus = remoteModel.giftStatus,
            external = fromJson(remoteModel.external ?: External()),
            translation = fromJson(remoteModel.translation ?: Translation()),
            paidMode = PaidMode.fromValue(remoteModel.paidMode, remoteModel.isPaid),
            contentNavigationBar = remoteModel.contentNavigationBar.mapOrEmpty { adapter.fromJson(it) },
            advertisements = remoteModel.advertisements.mapOrEmpty { fromJson(it) },
            articleCategories = remoteModel.articleCategories ?: "",
            aiSummary = fromJson(remoteModel.aiSummary ?: AISummary())
        )
    }

    /**
     * Because the ArticleDetail overload passes Display() when the article has no display block,
     * such an article still ends up with type "default" and updatedTimestamp true.
     */
    @FromJson
    fun fromJson(remoteModel: Display): sg.com.selsadex.platformdata.models.network.Display {
        // Missing flags default to false, except updatedTimestamp, which defaults to true when
        // the field is absent. A missing type becomes "default" rather than "", and assetType is
        // copied without any fallback.
        return sg.com.selsadex.platformdata.models.network.Display(
            articleMedia = remoteModel.articleMedia ?: false,
            comment = remoteModel.comment ?: false,
            type = remoteModel.type ?: "default",
            brandedContent = remoteModel.brandedContent ?: false,
            sponsoredContent = remoteModel.sponsoredContent ?: false,
            updatedTimestamp = remoteModel.updatedTimestamp ?: true,
            assetType = remoteModel.assetType
        )
    }

    /**
     * Both sentiment fields fall back to "", so a missing sentiment block and one with empty
     * strings give the same result.
     */
    @FromJson
    fun fromJson(remoteModel: Sentiment): sg.com.selsadex.platformdata.models.network.Sentiment {
        return sg.com.selsadex.platformdata.models.network.Sentiment(
            keywords = remoteModel.keywords ?: "",
            provider = remoteModel.provider ?: "",
        )
    }

    /**
     * The keyword id is copied as is, while name and feed fall back to "".
     */
    @FromJson
    fun fromJson(remoteModel: Keyword): sg.com.selsadex.platformdata.models.network.Keyword {
        return sg.com.selsadex.platformdata.models.network.Keyword(
            id = remoteModel.id,
            name = remoteModel.name ?: "",
            feed = remoteModel.feed ?: ""
        )
    }

    /**
     * A null point becomes "", so a bullet list keeps its length even when some entries lack text.
     */
    @FromJson
    fun fromJson(remoteModel: BulletPoints): sg.com.selsadex.platformdata.models.network.BulletPoints {
        return sg.com.selsadex.platformdata.models.network.BulletPoints(
            point = remoteModel.point ?: "",
        )
    }

    /**
     * Only the author id is copied without a fallback; every text field, including email, photo
     * and twitter, becomes "" when absent.
     */
    @FromJson
    fun fromJson(remoteModel: Author): sg.com.selsadex.platformdata.models.network.Author {
        return sg.com.selsadex.platformdata.models.network.Author(
            description = remoteModel.description ?: "",
            designation = remoteModel.designation ?: "",
            email = remoteModel.email ?: "",
            id = remoteModel.id,
            location = remoteModel.location ?: "",
            name = remoteModel.name ?: "",
            photo = remoteModel.photo ?: "",
            twitter = remoteModel.twitter ?: "",
            from = remoteModel.from ?: ""
        )
    }

    /**
     * A missing order becomes 0, so a credit with no order cannot be told apart from one whose
     * order is 0.
     */
    @FromJson
    fun fromJson(remoteModel: Credit): sg.com.selsadex.platformdata.models.network.Credit {
        return sg.com.selsadex.platformdata.models.network.Credit(
            name = remoteModel.name ?: "",
            type = remoteModel.type ?: "",
            order = remoteModel.order ?: 0
        )
    }

    /**
     * The numeric fields id, height, width and weight are copied unchanged; every URL variant
     * (large, medium, square, thumbnail, rotator, url) falls back to "" on its own.
     */
    @FromJson
    fun fromJson(remoteModel: ArticleImage): sg.com.selsadex.platformdata.models.network.ArticleImage {
        return sg.com.selsadex.platformdata.models.network.ArticleImage(
            caption = remoteModel.caption ?: "",
            copyright = remoteModel.copyright ?: "",
            credit = remoteModel.credit ?: "",
            filename = remoteModel.filename ?: "",
            height = remoteModel.height,
            id = remoteModel.id,
            large = remoteModel.large ?: "",
            medium = remoteModel.medium ?: "",
            name = remoteModel.name ?: "",
            orientation = remoteModel.orientation ?: "",
            rotator = remoteModel.rotator ?: "",
            source = remoteModel.source ?: "",
            square = remoteModel.square ?: "",
            thumbnail = remoteModel.thumbnail ?: "",
            url = remoteModel.url ?: "",
            weight = remoteModel.weight,
            width = remoteModel.width
        )
    }

    /**
     * The sponsor text and url each fall back to "" independently, so a sponsor may end up with
     * text but no link, or the reverse.
     */
    @FromJson
    fun fromJson(remoteModel: ArticleSponsor): sg.com.selsadex.platformdata.models.network.ArticleSponsor {
        return sg.com.selsadex.platformdata.models.network.ArticleSponsor(
            text = remoteModel.text ?: "",
            url = remoteModel.url ?: ""
        )
    }

    /**
     * The podcast provider and url each become "" when absent.
     */
    @FromJson
    fun fromJson(remoteModel: ArticlePodcast): sg.com.selsadex.platformdata.models.network.ArticlePodcast {
        return sg.com.selsadex.platformdata.models.network.ArticlePodcast(
            provider = remoteModel.provider ?: "",
            url = remoteModel.url ?: ""
        )
    }

    /**
     * The attachment name and url each become "" when absent.
     */
    @FromJson
    fun fromJson(remoteModel: ArticleAttachment): sg.com.selsadex.platformdata.models.network.ArticleAttachment {
        return sg.com.selsadex.platformdata.models.network.ArticleAttachment(
            name = remoteModel.name ?: "",
            url = remoteModel.url ?: ""
        )
    }

    /**
     * The video id is copied unchanged; all ten text fields fall back to "".
     */
    @FromJson
    fun fromJson(remoteModel: ArticleVideo): sg.com.selsadex.platformdata.models.network.ArticleVideo {
        return sg.com.selsadex.platformdata.models.network.ArticleVideo(
            caption = remoteModel.caption ?: "",
            copyright = remoteModel.copyright ?: "",
            credit = remoteModel.credit ?: "",
            description = remoteModel.description ?: "",
            id = remoteModel.id,
            poster = remoteModel.poster ?: "",
            provider = remoteModel.provider ?: "",
            thumbnail = remoteModel.thumbnail ?: "",
            title = remoteModel.title ?: "",
            type = remoteModel.type ?: "",
            url = remoteModel.url ?: ""
        )
    }

    /**
     * Unlike the other ids in this class, a package id is a string with a "" fallback.
     */
    @FromJson
    fun fromJson(remoteModel: Package): sg.com.selsadex.platformdata.models.network.Package {
        return sg.com.selsadex.platformdata.models.network.Package(
            id = remoteModel.id ?: "",
            name = remoteModel.name ?: ""
        )
    }

    /**
     * All three fields are copied without fallback. When the article has no external block, they
     * come from a default External().
     */
    @FromJson
    fun fromJson(remoteModel: External): sg.com.selsadex.platformdata.models.network.External {
        return sg.com.selsadex.platformdata.models.network.External(
            id = remoteModel.id,
            sourceId = remoteModel.sourceId,
            source = remoteModel.source
        )
    }

    /**
     * Both article ids fall back to "", so a missing translation gives a Translation with two
     * empty ids.
     */
    @FromJson
    fun fromJson(remoteModel: Translation): sg.com.selsadex.platformdata.models.network.Translation {
        return sg.com.selsadex.platformdata.models.network.Translation(
            translatedArticleId = remoteModel.translatedArticleId ?: "",
            baseArticleId = remoteModel.baseArticleId ?: ""
        )
    }

    /**
     * A missing position becomes 0, and missing ad data is converted from AdData(). For example,
     * an ad with only a type set gives position 0 and an AdData of empty strings.
     */
    @FromJson
    fun fromJson(remoteModel: Advertisement): sg.com.selsadex.platformdata.models.network.Advertisement {
        return sg.com.selsadex.platformdata.models.network.Advertisement(
            type = remoteModel.type ?: "",
            position = remoteModel.position ?: 0,
            adData = fromJson(remoteModel.adData ?: AdData())
        )
    }

    /**
     * Missing sizes become an empty list and a missing isTabletAd becomes false; the four string
     * ids fall back to "".
     */
    @FromJson
    fun fromJson(remoteModel: AdData): sg.com.selsadex.platformdata.models.network.AdData {
        return sg.com.selsadex.platformdata.models.network.AdData(
            adUnitId = remoteModel.adUnitId ?: "",
            adTemplateId = remoteModel.adTemplateId ?: "",
            placementId = remoteModel.placementId ?: "",
            sizes = remoteModel.sizes ?: listOf(),
            page = remoteModel.page ?: "",
            isTabletAd = remoteModel.isTabletAd ?: false
        )
    }

    /**
     * Headline and body are copied unchanged; the caller substitutes AISummary() when the block is
     * absent, so the object itself is never null.
     */
    @FromJson
    fun fromJson(remoteModel: AISummary): sg.com.selsadex.platformdata.models.network.AISummary {
        return sg.com.selsadex.platformdata.models.network.AISummary(
            headline = remoteModel.headline,
            body = remoteModel.body
        )
    }

    // Maps each element, or yields an empty list when the source list is null.
    private fun <T, R> List<T>?.mapOrEmpty(lambda: (T) -> R): List<R> {
        // The map keeps the order of the source list. For example, two authors give two converted
        // authors in the same order, and a null list gives an empty one.
        return this?.map { lambda(it) } ?: emptyList()
    }
}
