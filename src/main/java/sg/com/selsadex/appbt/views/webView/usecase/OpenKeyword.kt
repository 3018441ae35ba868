/*
 * A keyword reference whose three string fields are all required and non-null when decoded from
 * JSON.
 */
package sg.com.selsadex.appbt.views.webView.usecase

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OpenKeyword(
	val keyword_id: String,
	val keyword_name: String,
	val keyword_feed: String
)
