/*
 * Holds account and policy strings parsed by Moshi, each empty by default.
 */
package sg.com.selsadex.appbt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrightcoveInfoConfig(
    val account: String = "",
    val policy: String = ""
)
