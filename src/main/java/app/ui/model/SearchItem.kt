/*
 * Holds one search query with its id, createdDate and username.
 */
package app.ui.model

data class SearchItem(
    val id: Int,
    val query: String,
    val createdDate: Long,
    val username: String
)
