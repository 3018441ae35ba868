/*
 * Maps internal section, section-feed and search-category responses into platformdata models with
 * null-safe defaults. Sections convert recursively through their subsection lists. Keywords go
 * through a new ArticleDetailResponseAdapter and feed cards through a new CardsResponseAdapter,
 * each created per call. Pagination and trending topics are handled by the overloads in this
 * class.
 */
package sg.com.selsadex.network.model.adapters

import com.squareup.moshi.FromJson
import sg.com.selsadex.network.model.internal.TrendingTopic
import sg.com.selsadex.platformdata.models.network.Pagination
import sg.com.selsadex.platformdata.models.network.SearchCategoriesResponse
import sg.com.selsadex.platformdata.models.network.Section
import sg.com.selsadex.platformdata.models.network.SectionFeedResponse
import sg.com.selsadex.platformdata.models.network.SectionResponse

internal class SectionResponseAdapter {
    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.Pagination): Pagination {
        // current, next and total are copied with no defaults, so the result keeps whatever the
        // internal Pagination holds.
        return Pagination(
            current = json.current,
            next = json.next,
            total = json.total
        )
    }

    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.Section): Section {
        // level passes through unchanged while the string fields default to "". Each subsection
        // goes back through this same overload, so nesting depth follows the JSON, and an absent
        // subsection list gives none. A missing keyword becomes a default Keyword() rather than
        // null.
        return Section(
            code = json.code.orEmpty(),
            level = json.level,
            feed = json.feed.orEmpty(),
            pageName = json.pageName.orEmpty(),
            name = json.name.orEmpty(),
            url = json.url.orEmpty(),
            type = json.type.orEmpty(),
            icon = json.icon.orEmpty(),
            textColor = json.textColor.orEmpty(),
            color = json.color.orEmpty(),
            iconActive = json.iconActive.orEmpty(),
            iconDarkMode = json.iconDarkMode.orEmpty(),
            iconActiveDarkMode = json.iconActiveDarkMode.orEmpty(),
            subsection = json.subsection?.map { fromJson(it) }.orEmpty(),
            keyword = json.keyword?.let { ArticleDetailResponseAdapter().fromJson(it) }
                ?: sg.com.selsadex.platformdata.models.network.Keyword()
        )
    }

    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.SectionFeedResponse): SectionFeedResponse {
        // A missing pagination is converted from a default internal Pagination(), so the feed
        // always carries a Pagination object. Its values are then whatever that default holds.
        return SectionFeedResponse(
            code = json.code,
            message = json.message.orEmpty(),
            listCard = json.listCard?.map { CardsResponseAdapter().fromJson(it) }.orEmpty(),
            pagination = fromJson(json.pagination ?: sg.com.selsadex.network.model.internal.Pagination()),
        )
    }

    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.SectionResponse): SectionResponse {
        return SectionResponse(
            code = json.code,
            message = json.message.orEmpty(),
            listSection = json.listSection?.map { fromJson(it) }.orEmpty()
        )
    }

    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.SearchCategoriesResponse): SearchCategoriesResponse {
        return SearchCategoriesResponse(
            code = json.code,
            message = json.message.orEmpty(),
            popularCategories = json.popularCategories?.map { fromJson(it) }.orEmpty(),
            trendingTopics = json.trendingTopics?.map { fromJson(it) }.orEmpty()
        )
    }

    @FromJson
    fun fromJson(json: TrendingTopic): sg.com.selsadex.platformdata.models.network.TrendingTopic {
        // A missing showTrendIcon is treated as false, so the flag is true only when the JSON
        // field is true.
        return sg.com.selsadex.platformdata.models.network.TrendingTopic(
            name = json.name.orEmpty(),
            showTrendIcon = json.showTrendIcon ?: false
        )
    }
}
