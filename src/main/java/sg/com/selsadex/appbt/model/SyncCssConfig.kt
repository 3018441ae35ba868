/*
 * Holds main, day and night CSS URLs and a CSS version parsed by Moshi, each empty by default.
 */
package sg.com.selsadex.appbt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncCssConfig(
    val cssUrlMain: String = "",
    val cssUrlDay: String = "",
    val cssUrlNight: String = "",
    val cssVersion: String = ""
)
