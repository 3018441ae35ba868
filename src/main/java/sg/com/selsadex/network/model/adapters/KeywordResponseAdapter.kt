/*
 * Converts Moshi-parsed internal keyword, author and search responses into the platformdata
 * network models, replacing nulls with defaults. The top-level responses hand their nested tag,
 * author and search-detail data to the other fromJson overloads in this class. Each element goes
 * to whichever overload matches its type. Author lists in KeywordAuthorResponse are the exception
 * and go through ArticleDetailResponseAdapter instead. Missing strings become "", missing lists
 * become empty, and a missing search payload is converted from an empty KeywordSearchDetail.
 */
package sg.com.selsadex.network.model.adapters

import com.squareup.moshi.FromJson
import sg.com.selsadex.network.model.internal.AuthorDetail
import sg.com.selsadex.network.model.internal.KeywordSearchDetail
import sg.com.selsadex.network.model.internal.TagDetail
import sg.com.selsadex.platformdata.models.network.DeleteKeywordResponse
import sg.com.selsadex.platformdata.models.network.KeywordAuthorResponse
import sg.com.selsadex.platformdata.models.network.KeywordResponse
import sg.com.selsadex.platformdata.models.network.KeywordSearchResponse
import sg.com.selsadex.platformdata.models.network.PostKeywordResponse
import sg.com.selsadex.platformdata.models.network.PutKeywordResponse

internal class KeywordResponseAdapter {

    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.KeywordResponse): KeywordResponse {
        // code and followTagsLimit are copied with no default, so they keep whatever the internal
        // response holds. The author mapping below instead turns a missing code or limit into 0.
        return KeywordResponse(
            code = json.code,
            message = json.message.orEmpty(),
            tags = json.tags?.map { fromJson(it) }.orEmpty(),
            defaultTags = json.defaultTags?.map { fromJson(it) }.orEmpty(),
            aoVisitorId = json.aoVisitorId.orEmpty(),
            followTagsLimit = json.followTagsLimit,
        )
    }

    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.KeywordAuthorResponse): KeywordAuthorResponse {
        // A new ArticleDetailResponseAdapter is made on each call and shared by both author lists.
        // Their elements are converted by it, not by this class's AuthorDetail overload.
        val adapter = ArticleDetailResponseAdapter()
        return KeywordAuthorResponse(
            code = json.code ?: 0,
            message = json.message.orEmpty(),
            authors = json.authors?.map { adapter.fromJson(it) }.orEmpty(),
            defaultAuthors = json.defaultAuthors?.map {
                adapter.fromJson(it)
            }.orEmpty(),
            aoVisitorId = json.aoVisitorId.orEmpty(),
            followAuthorsLimit = json.followAuthorsLimit ?: 0,
        )
    }

    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.KeywordSearchResponse): KeywordSearchResponse {
        // A null data field is replaced by a default KeywordSearchDetail() before conversion, so
        // the result always carries a data object instead of failing or holding null.
        return KeywordSearchResponse(
            code = json.code,
            message = json.message.orEmpty(),
            data = fromJson(json.data ?: KeywordSearchDetail())
        )
    }

    @FromJson
    fun fromJson(json: KeywordSearchDetail): sg.com.selsadex.platformdata.models.network.KeywordSearchDetail {
        return sg.com.selsadex.platformdata.models.network.KeywordSearchDetail(
            tags = json.tags?.map { fromJson(it) }.orEmpty(),
            authors = json.authors?.map { fromJson(it) }.orEmpty()
        )
    }

    @FromJson
    fun fromJson(json: TagDetail): sg.com.selsadex.platformdata.models.network.TagDetail {
        // A missing id becomes 0L and a missing name becomes "". A tag with neither therefore
        // still appears in its list as id 0 with an empty name rather than being dropped. The
        // AuthorDetail overload below applies the same rule.
        return sg.com.selsadex.platformdata.models.network.TagDetail(
            id = json.id ?: 0L,
            name = json.name.orEmpty()
        )
    }

    @FromJson
    fun fromJson(json: AuthorDetail): sg.com.selsadex.platformdata.models.network.AuthorDetail {
        return sg.com.selsadex.platformdata.models.network.AuthorDetail(
            id = json.id ?: 0L,
            name = json.name.orEmpty()
        )
    }

    /**
     * The visitor id keeps its wire spelling, aovisitorid, on both sides.
     */
    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.PutKeywordResponse): PutKeywordResponse {
        return PutKeywordResponse(
            aovisitorid = json.aovisitorid.orEmpty(),
            code = json.code,
            message = json.message.orEmpty(),
        )
    }

    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.PostKeywordResponse): PostKeywordResponse {
        return PostKeywordResponse(
            code = json.code,
            message = json.message.orEmpty(),
        )
    }

    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.DeleteKeywordResponse): DeleteKeywordResponse {
        return DeleteKeywordResponse(
            code = json.code,
            message = json.message.orEmpty(),
        )
    }

}
