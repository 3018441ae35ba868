/*
 * Describes one notification channel by ID and name, with an optional importance that defaults to
 * null and a small-icon drawable resource that defaults to a fixed app drawable.
 */
package sg.com.selsadex.appbt.pushnotification.firebase.model

import com.squareup.moshi.JsonClass

import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.pushnotification.firebase.enum_.NotificationChannelID
import sg.com.selsadex.appbt.pushnotification.firebase.enum_.NotificationChannelName

@JsonClass(generateAdapter = true)
data class StaticNotificationInfo(
    val notificationChannelID: NotificationChannelID,

    val notificationChannelName: NotificationChannelName,

    val importance: Int? = null,

    val smallIcon: Int = R.drawable.ic_partners,
)
