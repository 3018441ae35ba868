package sg.com.selsadex.dalvovik.models

/**
 * @param publicationPaper  Selected publication paper
 * @param list Classified data of the paper
 */
data class SearchResults(val publicationPaper: PublicationPaper,
                         val list: List<ClassifiedData>)
