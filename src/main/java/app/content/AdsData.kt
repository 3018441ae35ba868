/*
 * Default-empty fields describing one ad slot, its tags, sizes and page.
 */
package app.content

data class AdsData(
    val adUnitId: String = "",
    val adPlacementId: String = "",
    val adTemplateId: String = "",
    val tags: String = "",
    val sizes: List<String> = emptyList(),
    val page: String = ""
)
