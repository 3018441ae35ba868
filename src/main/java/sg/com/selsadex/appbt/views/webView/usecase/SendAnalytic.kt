/*
 * Moshi-serialised analytics event: category, action, title and an integer position.
 */
package sg.com.selsadex.appbt.views.webView.usecase

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SendAnalytic(
    val click_category: String,
    val click_action: String,
    val click_title: String,
    val position: Int,
)
