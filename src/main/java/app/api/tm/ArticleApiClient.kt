/*
 * Wraps a Retrofit service for the "tm" channel and returns each call as a Single of a parsed
 * response. The service is built once when the client is created, and every method shares it. Most
 * calls pass the fixed channel code "tm", and several also pass version "2.2". getSectionData maps
 * the result through SectionResponseAdapter. The other methods map it through a ResponseMapper
 * with a numeric argument and cast it to the declared Single type.
 */
package app.api.tm

import app.bookmark.ResponseMapper
import app.network3.RetrofitFactory
import io.reactivex.Single
import okhttp3.OkHttpClient
import sg.com.selsadex.network.api.ArticleApiService
import sg.com.selsadex.network.model.adapters.SectionResponseAdapter
import sg.com.selsadex.platformdata.models.network.SectionFeedResponse
import sg.com.selsadex.platformdata.models.network.SectionResponse

/**
 * API client for the "tm" channel (API version 2.2).
 *
 * Handles: articles, sections, section-feeds.
 */
class ArticleApiClient(baseUrl: String, okHttpClient: OkHttpClient) {
    /**
     * Created once per client, so every request below goes through this one instance.
     */
    private val apiService: ArticleApiService = RetrofitFactory.build(baseUrl, okHttpClient).create(
        ArticleApiService::class.java)
    /**
     * Sent to the sections and section-feed endpoints and exposed as categoryType; the detail,
     * multimedia and special-feed calls do not send it.
     */
    private val apiVersion: String = "2.2"

    /** The Retrofit service itself, for the calls that have no method here (tag search). */
    val service: ArticleApiService get() = apiService

    /** The version the search categories (trending topics) are asked for in. */
    val categoryType: String get() = apiVersion

    /** One page of a section's feed, asked for as a subscriber or not. */
    fun getSectionData(section: String, page: String, subscribed: Boolean): Single<SectionFeedResponse> =
        apiService.getSectionFeed("tm", section, page, subscribed, apiVersion)
            .map { SectionResponseAdapter().fromJson(it) }

    fun fetchArticleDetail(
        articleId: String,
        authorization: String?
    ): Single<sg.com.selsadex.network.model.internal.ArticleDetailResponse> {
        // The authorization value goes to the service unchanged, even when it is null.
        return apiService.getArticleDetail("tm", articleId, authorization).map(ResponseMapper(15)) as Single<sg.com.selsadex.network.model.internal.ArticleDetailResponse>
    }

    fun fetchSections(): Single<SectionResponse> {
        return apiService.getSections("tm", apiVersion).map(ResponseMapper(19)) as Single<SectionResponse>
    }

    fun fetchMultimediaSections(): Single<SectionResponse> {
        return apiService.getMultimediaSections("tm").map(ResponseMapper(18) ) as Single<SectionResponse>
    }

    fun fetchSectionFeed(
        sectionCode: String,
        sectionPath: String?,
        shouldFetchTrending: Boolean
    ): Single<SectionFeedResponse> {
        // Uses the same endpoint and argument slots as getSectionData, with sectionPath and
        // shouldFetchTrending in the places of page and subscribed, but maps through
        // ResponseMapper instead of the adapter.
        return apiService.getSectionFeed(
            "tm",
            sectionCode,
            sectionPath,
            shouldFetchTrending,
            apiVersion
        ).map(ResponseMapper(24)) as Single<SectionFeedResponse>
    }

    fun fetchSpecialSectionFeed(
        sectionFeed: String,
        count: Int?,
        page: String
    ): Single<SectionFeedResponse> {
        // The service takes page before count, the reverse of this method's parameters; count may
        // be null.
        return apiService.getSpecialSectionFeed(
            "tm",
            sectionFeed,
            page,
            count
        ).map(ResponseMapper(25)) as Single<SectionFeedResponse>
    }

    fun fetchSectionFeedByFullPath(
        fullPath: String,
        channelCode: String?,
        propertyCode: String?
    ): Single<SectionFeedResponse> {
        // No fixed "tm" code is sent here; the caller supplies the channel and property codes, and
        // either may be null.
        return apiService.getSectionFeedByFullPath(
            fullPath,
            channelCode,
            propertyCode,
            apiVersion
        ).map(ResponseMapper(17)) as Single<SectionFeedResponse>
    }
}
