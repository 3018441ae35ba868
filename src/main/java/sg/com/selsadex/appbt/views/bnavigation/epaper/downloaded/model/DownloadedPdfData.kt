/*
 * Describes one downloaded epaper entry; every property has a default, which the paired JSON
 * adapter relies on when keys are missing.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadedPdfData(
    val date: String = "",
    val displayDate: String = "",
    val publication: String = "",
    val type: DownloadedAdapterType = DownloadedAdapterType.DEFAULT,
    val headerImageResource: Int = 0,
    val issueId: String = ""
)
