package sg.com.selsadex.platform.android.commonutil.uniqueidgen

import android.content.Context
import androidx.datastore.preferences.core.edit

/**
 * Keeps GUIDs in the GUID data store of [context].
 */
class GuidStorageImpl(val context: Context) {
    suspend fun writeGuid(key: String, guid: String) {
        context.dataStore.edit { it.writeGuidEntry(key, guid) }
    }
}
