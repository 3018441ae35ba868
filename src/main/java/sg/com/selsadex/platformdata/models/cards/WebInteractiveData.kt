/*
 * Holds a single mutable url string, empty by default, with a generated JSON adapter.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebInteractiveData(var url: String = "")
