/*
 * Snapshot of all topics, the chosen topics and the push switch.
 */
package sg.com.selsadex.appbt.views.notification

internal class NotificationUiState(
    val pushList : List<String>,
    val userPreferencesList : List<String>,
    val pushEnabled : Boolean
)
