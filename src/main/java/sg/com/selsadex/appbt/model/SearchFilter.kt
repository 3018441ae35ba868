package sg.com.selsadex.appbt.model

/**
 * The order of search results; sent to the search API as the constant's name in lower case.
 */
enum class SearchFilter {
    RELEVANCY
}
