/*
 * Moshi-serialised data holding a tag's id and display name, both strings.
 */
package sg.com.selsadex.appbt.views.webView.usecase

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OpenTag(
    val tag_id: String,
    val tag_name: String,
)
