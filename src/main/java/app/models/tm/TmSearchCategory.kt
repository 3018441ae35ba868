/*
 * Holds search's popular categories and trending topics, both untyped lists that default to empty.
 */
package app.models.tm

data class TmSearchCategory(
    val popularCategories: List<Any?> = emptyList(),
    val trendingTopics: List<Any?> = emptyList()
)
