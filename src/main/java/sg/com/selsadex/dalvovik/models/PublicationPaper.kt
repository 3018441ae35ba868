/*
 * One publication and date with two optional Data payloads and PageSection entries, which in turn
 * hold PageData.
 */
package sg.com.selsadex.dalvovik.models

data class PublicationPaper(
    var publication: String = "",
    var date: String = "",
    var interactiveData: Data? = null,
    var classifiedXmlData: Data? = null,
    var listSection: List<PageSection> = listOf(),
)
