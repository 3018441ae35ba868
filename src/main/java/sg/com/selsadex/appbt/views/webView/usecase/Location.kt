/*
 * Holds nullable JSON message fields, each defaulting to null so any subset of keys can be
 * decoded. @Keep retains the class and its constructors for the adapter's reflective lookup.
 */
package sg.com.selsadex.appbt.views.webView.usecase

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Location(
    val open_url: String? = null,
    val open_article: String? = null,
    val open_tag: OpenTag? = null,
    val open_login_page: String? = null,
    val open_register_page: String? = null,
    val open_subscribe_page: String? = null,
    val open_keyword: OpenKeyword? = null,
    val open_section: OpenSection? = null,
    val position: Int? = null,
    val send_analytic: SendAnalytic? = null,
)
