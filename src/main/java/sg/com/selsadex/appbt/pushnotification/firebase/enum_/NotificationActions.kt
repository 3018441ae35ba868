package sg.com.selsadex.appbt.pushnotification.firebase.enum_

/**
 * What a push asks the app to do besides showing a notification: download the new e-paper
 * edition (sent to the auto-download topic).
 */
enum class NotificationActions(val value: String) {
    AUTO_DOWNLOAD("auto_download")
}
