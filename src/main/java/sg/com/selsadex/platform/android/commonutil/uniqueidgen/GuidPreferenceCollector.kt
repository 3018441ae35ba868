package sg.com.selsadex.platform.android.commonutil.uniqueidgen

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

// Maps each Preferences emission to the stored app storage scoped GUID
class GuidPreferenceCollector(
    @JvmField val source: FlowCollector<String?>
) : FlowCollector<Preferences> {
    /**
     * Emits null when no GUID is stored, which lets the caller generate one. The key name must
     * match the one the GUID is written under.
     */
    override suspend fun emit(value: Preferences) {
        source.emit(
            value[stringPreferencesKey("app_storage_scoped_guid")]
        )
    }
}
