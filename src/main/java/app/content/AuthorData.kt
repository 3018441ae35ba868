package app.content

/**
 * All four fields are required and none can be null.
 */
data class AuthorData(
    val author: String,
    val authorImgUrl: String,
    val id: Long,
    val description: String
) {
    /** An author as the feed's article data names it. */
    constructor(id: Long, name: String, description: String, photo: String) : this(name, photo, id, description)
}
