/*
 * Holds one notification's title, text, image and link fields, each with a default that Moshi's
 * generated adapter uses when the JSON omits it.
 */
package sg.com.selsadex.appbt.pushnotification.firebase.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicNotificationInfo(
        val title: String = "",
        val description: String = "",
        val largeIconUrl: String? = "",
        val bigPictureUrl: String? = "",
        val urlToLaunch: String? = "",
        val time : Int = 0,
        val launchinbrowser : Boolean? = false
        )
