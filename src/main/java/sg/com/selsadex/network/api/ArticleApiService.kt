/*
 * Declares the Retrofit endpoints for feeds, search, followed tags and authors, widgets and
 * article detail, each returning an RxJava Single that emits once per request. Retrofit builds
 * each request from the annotations: path segments such as {publication} are filled from the
 * arguments, and each @Query argument becomes a query parameter, with null values left out.
 * Methods whose return type wraps the body in Response hand back the status code and headers even
 * for error statuses. The others emit only the parsed body and fail on a non-2xx reply.
 */
package sg.com.selsadex.network.api

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import sg.com.selsadex.network.model.PrayerTimeResponse
import sg.com.selsadex.network.model.SearchAutoCompleteResponse
import sg.com.selsadex.network.model.SearchCategoryResponse
import sg.com.selsadex.network.model.internal.ArticleDetailResponse
import sg.com.selsadex.network.model.internal.CardsResponse
import sg.com.selsadex.network.model.internal.DataResponse
import sg.com.selsadex.network.model.internal.DeleteKeywordResponse
import sg.com.selsadex.network.model.internal.KeywordAuthorResponse
import sg.com.selsadex.network.model.internal.KeywordResponse
import sg.com.selsadex.network.model.internal.KeywordSearchResponse
import sg.com.selsadex.network.model.internal.PostKeywordResponse
import sg.com.selsadex.network.model.internal.PutKeywordResponse
import sg.com.selsadex.network.model.internal.SearchCategoriesResponse
import sg.com.selsadex.network.model.internal.SectionFeedResponse
import sg.com.selsadex.network.model.internal.SectionResponse
import sg.com.selsadex.network.model.widget.WidgetResponseJson
import sg.com.selsadex.platformdata.models.network.DeleteFollowRequest
import sg.com.selsadex.platformdata.models.network.FollowAuthorsRequest
import sg.com.selsadex.platformdata.models.network.PostFollowRequest
import sg.com.selsadex.platformdata.models.network.PutFollowRequest

/**
 * Boolean arguments such as subscribed go out as the text true or false. Path values are
 * percent-encoded into their segment unless the parameter is marked encoded.
 */
interface ArticleApiService {

    /** Home Feed Start **/
    @GET("feed/home/{publication}")
    fun getCards(
        @Path("publication") publication: String,
        @Query("region") region: String,
        @Query("layout") layout: String,
        @Query("subscribed") subscribed: Boolean,
        @Query("version") version: String
    ): Single<CardsResponse>

    /** Home Feed End **/

    /** Section Feed Start **/
    @GET("feed/sections/{publication}/multimedia")
    fun getMultimediaSections(
        @Path("publication") publication: String
    ): Single<SectionResponse>

    /**
     * Same path as getMultimediaSections without the multimedia segment; version is the only query
     * parameter and is non-null, so it is always sent.
     */
    @GET("feed/sections/{publication}")
    fun getSections(
        @Path("publication") publication: String,
        @Query("version") version: String
    ): Single<SectionResponse>

    /**
     * Sends the section as a query parameter; a null page is left out of the query string
     * entirely.
     */
    @GET("feed/section/{publication}")
    fun getSectionFeed(
        @Path("publication") publication: String,
        @Query("section") section: String,
        @Query("page") page: String?,
        @Query("subscribed") subscribed: Boolean,
        @Query("version") version: String
    ): Single<SectionFeedResponse>

    /**
     * Overload that puts the section code in the path instead of the query and adds a sectionTitle
     * flag. Kotlin tells the two overloads apart by the third argument, which is a Boolean here
     * and a String? in the other.
     */
    @GET("feed/section/{publication}/{sectionCode}")
    fun getSectionFeed(
        @Path("publication") publication: String,
        @Path("sectionCode") sectionCode: String,
        @Query("sectionTitle") sectionTitle: Boolean,
        @Query("page") page: String,
        @Query("subscribed") subscribed: Boolean
    ): Single<SectionFeedResponse>

    /**
     * Both path values are marked encoded, so they are inserted as given: a sectionFeed containing
     * a slash adds path levels instead of being escaped. A null count leaves out the count
     * parameter.
     */
    @GET("feed/special_section/{publication}/{sectionFeed}")
    fun getSpecialSectionFeed(
        @Path("publication", encoded = true) publication: String,
        @Path("sectionFeed", encoded = true) sectionFeed: String,
        @Query("page") page: String,
        @Query("count") count: Int?
    ): Single<SectionFeedResponse>

    /**
     * The whole relative path comes from the caller and is inserted unescaped, so it may hold
     * several segments. page and playlist are each omitted when null, while version is always
     * sent.
     */
    @GET("{fullPath}")
    fun getSectionFeedByFullPath(
        @Path("fullPath", encoded = true) fullPath: String,
        @Query("page") page: String?,
        @Query("playlist") playlist: String?,
        @Query("version") version: String
    ): Single<SectionFeedResponse>
    /** Section Feed End **/

    /** Search Start **/
    @GET("feed/search/{publication}/discover")
    fun getSearchCategories(
        @Path("publication") publication: String,
        @Query("subscribed") subscribed: Boolean
    ): Single<SearchCategoryResponse>

    /**
     * Hits the same discover path as getSearchCategories but sends version instead of subscribed,
     * and parses the reply as a DataResponse wrapper. The server reply must match the shape each
     * of these methods expects.
     */
    @GET("feed/search/{publication}/discover")
    fun getTMSearchCategories(
        @Path("publication") publication: String,
        @Query("version") version: String
    ): Single<DataResponse<SearchCategoriesResponse>>

    /**
     * Third variant on the discover path, with no query parameters; it parses the reply in the
     * SectionResponse shape used by the section list calls.
     */
    @GET("feed/search/{publication}/discover")
    fun getTMSearchCategoriesOldResponse(
        @Path("publication") publication: String
    ): Single<SectionResponse>

    @GET("feed/search/{publication}/autocomplete")
    fun getSearchAutoComplete(
        @Path("publication") publication: String,
        @Query("searchTerm") searchTerm: String,
        @Query("subscribed") subscribed: Boolean
    ): Single<SearchAutoCompleteResponse>

    /**
     * The only search call wrapped in Response, so a caller sees the status code of a failed
     * search instead of an error. version is nullable and left out when null.
     */
    @GET("feed/search/{publication}")
    fun getSearchResultByKeyword(
        @Path("publication") publication: String,
        @Query("searchTerm") searchTerm: String,
        @Query("order") order: String,
        @Query("page") page: String,
        @Query("subscribed") subscribed: Boolean,
        @Query("version") version: String?
    ): Single<Response<CardsResponse>>

    /**
     * Author and tag lookups live under search rather than feed/search, and both take the page as
     * a string.
     */
    @GET("search/author/{publication}/{authorId}")
    fun getAuthorDetail(
        @Path("publication") publication: String,
        @Path("authorId") authorId: String,
        @Query("page") page: String,
        @Query("subscribed") subscribed: Boolean
    ): Single<CardsResponse>

    @GET("search/tagname/{publication}/{tagname}")
    fun getSearchResultByTagName(
        @Path("publication") publication: String,
        @Path("tagname") tagname: String,
        @Query("page") page: String,
        @Query("subscribed") subscribed: Boolean
    ): Single<CardsResponse>
    /** Search End **/

    /**
     * Keywords/Authors Service Start
     */
    @GET("follow-tags-authors/autocomplete/{publication}")
    fun getTagsBySearchTerm(
        @Path("publication") publication: String,
        @Query("searchTerm") searchTerm: String
    ): Single<KeywordSearchResponse>

    /**
     * Followed-tag and followed-author feeds identify the visitor only by the aovisitorid query
     * value; the path carries just the publication.
     */
    @GET("follow-tags/feed/{publication}")
    fun getKeywordFeed(
        @Path("publication") publication: String,
        @Query("aovisitorid") aoVisitorId: String,
        @Query("page") page: String
    ): Single<CardsResponse>

    @GET("follow-authors/feed/{publication}")
    fun getAuthorsFeed(
        @Path("publication") publication: String,
        @Query("aovisitorid") aoVisitorId: String,
        @Query("page") page: String
    ): Single<CardsResponse>

    /**
     * Reads the visitor's followed tags; defaultTags goes out as the text true or false.
     */
    @GET("follow-tags/{publication}")
    fun getFollowTags(
        @Path("publication") publication: String,
        @Query("aovisitorid") aoVisitorId: String,
        @Query("defaultTags") defaultTags: Boolean
    ): Single<KeywordResponse>

    @GET("follow-tags/special-section/{publication}")
    fun getSpecialKeywordsFeed(
        @Path("publication") publication: String,
        @Query("aovisitorid") aoVisitorId: String
    ): Single<CardsResponse>

    /**
     * POST, PUT and DELETE on follow-tags share one path and differ only in method and body type.
     * Each reply is wrapped in Response, so the status code stays readable.
     */
    @POST("follow-tags/{publication}")
    fun postFollowedTags(
        @Path("publication") publication: String,
        @Query("aovisitorid") aoVisitorId: String,
        @Query("subscribed") subscribed: Boolean,
        @Body tags: PostFollowRequest
    ): Single<Response<PostKeywordResponse>>

    @PUT("follow-tags/{publication}")
    fun putFollowedTags(
        @Path("publication") publication: String,
        @Query("aovisitorid") aoVisitorId: String,
        @Query("subscribed") subscribed: Boolean,
        @Body tags: PutFollowRequest
    ): Single<Response<PutKeywordResponse>>

    /**
     * hasBody lets this DELETE send a DeleteFollowRequest through the same converter used for the
     * POST and PUT bodies.
     */
    @HTTP(method = "DELETE", path = "follow-tags/{publication}", hasBody = true)
    fun deleteFollowedTag(
        @Path("publication") publication: String,
        @Query("aovisitorid") aoVisitorId: String,
        @Query("subscribed") subscribed: Boolean,
        @Body tags: DeleteFollowRequest
    ): Single<Response<DeleteKeywordResponse>>

    /**
     * Unlike the tag calls, the author follow calls return the parsed body directly, so an error
     * status shows up as a failed Single rather than as a Response.
     */
    @GET("follow-authors/{publication}")
    fun getFollowAuthors(
        @Path("publication") publication: String,
        @Query("aovisitorid") aoVisitorId: String,
        @Query("defaultAuthors") defaultAuthors: Boolean
    ): Single<KeywordAuthorResponse>

    /**
     * POST, DELETE and PUT on follow-authors all take a FollowAuthorsRequest body and return a
     * KeywordAuthorResponse; only the HTTP method tells them apart.
     */
    @POST("follow-authors/{publication}")
    fun postFollowedAuthors(
        @Path("publication") publication: String,
        @Query("aovisitorid") aoVisitorId: String,
        @Query("subscribed") subscribed: Boolean,
        @Body authors: FollowAuthorsRequest
    ): Single<KeywordAuthorResponse>

    @HTTP(method = "DELETE", path = "follow-authors/{publication}", hasBody = true)
    fun deleteFollowedAuthor(
        @Path("publication") publication: String,
        @Query("aovisitorid") aoVisitorId: String,
        @Query("subscribed") subscribed: Boolean,
        @Body authors: FollowAuthorsRequest
    ): Single<KeywordAuthorResponse>

    @PUT("follow-authors/{publication}")
    fun putFollowedAuthors(
        @Path("publication") publication: String,
        @Query("aovisitorid") aoVisitorId: String,
        @Query("subscribed") subscribed: Boolean,
        @Body authors: FollowAuthorsRequest
    ): Single<KeywordAuthorResponse>
    /**
     * Keywords/Authors Service End
     */

    @GET("feed/special_section/{publication}/prayertime")
    fun getPrayerTime(
        @Path("publication") publication: String
    ): Single<PrayerTimeResponse>

    @GET("feed/special_section/{publication}/widgets")
    fun getWidgets(
        @Path("publication") publication: String
    ): Single<WidgetResponseJson>

    /** Article Detail Start **/
    @GET("feed/article/{publication}/{articleId}")
    fun getArticleDetail(
        @Path("publication") publication: String,
        @Path("articleId") articleId: String,
        @Query("deviceId") deviceId: String?
    ): Single<ArticleDetailResponse>

    /**
     * Overload that adds version. Here deviceId is non-null, so it is always sent, while the other
     * overload omits the parameter when deviceId is null.
     */
    @GET("feed/article/{publication}/{articleId}")
    fun getArticleDetail(
        @Path("publication") publication: String,
        @Path("articleId") articleId: String,
        @Query("deviceId") deviceId: String,
        @Query("version") version: String
    ): Single<ArticleDetailResponse>
    /** Article Detail End **/

    @GET("{fullPath}")
    fun getMoreFeedByPath(
        @Path("fullPath", encoded = true) fullPath: String,
        @Query("page") page: String
    ): Single<CardsResponse>
}
