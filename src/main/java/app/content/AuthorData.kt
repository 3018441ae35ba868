package app.content

/**
 * All four fields are required and none can be null.
 */
data class AuthorData(
    val author: String,
    val authorImgUrl: String,
    val id: Long,
    val description: String
)
