package sg.com.selsadex.platformdata.models.network

/**
 * What KeywordResponseAdapter makes of the answer to a follow-tags POST.
 */
data class PostKeywordResponse(
    val code: Int = 0,
    val message: String = ""
)
