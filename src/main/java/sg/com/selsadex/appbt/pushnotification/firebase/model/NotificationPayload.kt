/*
 * Describes a push notification message and maps each property to its JSON key; title is the only
 * non-null property, and every property has a default for absent keys.
 */
package sg.com.selsadex.appbt.pushnotification.firebase.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Stops code shrinking from removing or renaming the class, so the reflective constructor lookup
 * still finds it.
 */
@Keep
@JsonClass(generateAdapter = true)
data class
NotificationPayload(
    @Json(name = "action") val action: String? = "",
    @Json(name = "date") val date: String? = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "message") val message: String? = "",
    @Json(name = "url") val url: String? = "",
    @Json(name = "licon") val licon: String? = "",
    @Json(name = "bicon") val bicon: String? = "",
    @Json(name = "launchinbrowser") val launchinbrowser: Boolean? = false,
    @Json(name= "time") val time: String? = "",
    @Json(name = "firebase") val firebase: Boolean? = false,
    @Json(name = "pub") val pub: String? = ""
)
