/*
 * Groups a list of CoverData entries under one section name.
 */
package sg.com.selsadex.dalvovik.models

data class PastCover(
    var sectionName: String = "",
    var covers: List<CoverData> = listOf()
)
