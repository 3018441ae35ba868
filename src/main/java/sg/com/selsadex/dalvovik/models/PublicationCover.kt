/*
 * Links a publication to its nullable latest cover and to past covers grouped by section.
 */
package sg.com.selsadex.dalvovik.models

data class PublicationCover(
    var publication: String = "",
    var latestCover: CoverData? = null,
    var pastCovers: List<PastCover> = listOf()
)
