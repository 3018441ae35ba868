package app.search

import sg.com.selsadex.dalvovik.models.ClassifiedData
import sg.com.selsadex.dalvovik.models.PublicationPaper
import sg.com.selsadex.dalvovik.models.SearchResults

/**
 * The classified search of one paper ([kind] 3): of the paper's classifieds, those whose search
 * text holds the query (ignoring case) are its one SearchResults. Any other kind throws.
 */
class ClassifiedSearchFilter(val kind: Int, val paper: PublicationPaper, val query: String) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any): Any = when (kind) {
        3 -> listOf(
            SearchResults(paper, (value as List<ClassifiedData>).filter { it.searchText.contains(query, ignoreCase = true) })
        )
        else -> throw IllegalStateException("ClassifiedSearchFilter kind $kind")
    }
}
