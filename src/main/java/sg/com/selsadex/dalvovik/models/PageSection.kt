/*
 * Groups PageData entries under a section's display name and internal name.
 */
package sg.com.selsadex.dalvovik.models

data class PageSection(
    var displayName: String = "",
    var name: String = "",
    var listPdf: List<PageData> = listOf()
)
