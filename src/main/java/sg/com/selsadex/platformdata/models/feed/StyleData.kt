/*
 * Feed style holding only a title, empty by default.
 */
package sg.com.selsadex.platformdata.models.feed

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen generates this class's JSON adapter.
 */
@JsonClass(generateAdapter = true)
data class StyleData(
    var title: String = "",
)
