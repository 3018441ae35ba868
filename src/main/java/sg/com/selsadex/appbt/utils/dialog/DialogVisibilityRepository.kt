/*
 * Persists one Boolean dialog-visibility flag in the activity's preferences DataStore and exposes
 * it as a flow. Writes go through updateDialogVisibility. Reads map each preferences snapshot
 * through VisibilityFlowCollector into a NotificationVisibilityPreference.
 */
package sg.com.selsadex.appbt.utils.dialog

import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import logging.Logger
import sg.com.selsadex.appbt.domains.dataStore

class DialogVisibilityRepository(val context: ComponentActivity) {
    suspend fun updateDialogVisibility(showDialog: Boolean) {
        // Any exception thrown by the edit is logged and not rethrown, so the caller gets no sign
        // of a failed write.
        try {
            context.dataStore.edit { preferences ->
                preferences[DialogVisibilityKeys.visibilityKey] = showDialog
            }
        } catch (e: Exception) {
            Logger.error(e, "Failed to update dialog visibility")
        }
    }

    /**
     * An IOException while reading is replaced by empty preferences, which map downstream to the
     * default of true. Other exceptions propagate to the collector. The DataStore is read only
     * when the flow is collected.
     */
    val showDialogFlow: Flow<NotificationVisibilityPreference> =
        context.dataStore.data
            .catch { exception ->
                if (exception is IOException) emit(emptyPreferences()) else throw exception
            }
            .let { preferencesFlow ->
                object : Flow<NotificationVisibilityPreference> {
                    override suspend fun collect(collector: FlowCollector<NotificationVisibilityPreference>) {
                        preferencesFlow.collect(
                            VisibilityFlowCollector(collector, this@DialogVisibilityRepository)
                        )
                    }
                }
            }
}
