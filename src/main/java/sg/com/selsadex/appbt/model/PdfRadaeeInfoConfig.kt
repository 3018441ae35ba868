/*
 * Holds company, email and license key strings parsed by Moshi, each empty by default.
 */
package sg.com.selsadex.appbt.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PdfRadaeeInfoConfig(
    val company: String = "",
    val email: String = "",
    @Json(name = "license_key") val licenseKey: String = ""
)
