/*
 * Moshi-serialised data holding a section's feed value and its name.
 */
package sg.com.selsadex.appbt.views.webView.usecase

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OpenSection(val feed: String, val name: String)
