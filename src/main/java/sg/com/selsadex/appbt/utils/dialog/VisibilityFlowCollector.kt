package sg.com.selsadex.appbt.utils.dialog

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each preferences snapshot into a [NotificationVisibilityPreference]; the dialog is shown
 * when no value is stored.
 */
class VisibilityFlowCollector(
    val upstream: FlowCollector<NotificationVisibilityPreference>,
    val repository: DialogVisibilityRepository
) : FlowCollector<Preferences> {
    /**
     * A missing key maps to true, so the dialog shows until a false value is stored.
     */
    override suspend fun emit(value: Preferences) {
        upstream.emit(
            NotificationVisibilityPreference(
                value[DialogVisibilityKeys.visibilityKey] ?: true
            )
        )
    }
}
