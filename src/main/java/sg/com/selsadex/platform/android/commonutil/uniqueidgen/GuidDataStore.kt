/*
 * Gives every Context a shared Preferences DataStore that the delegate keeps as one instance and
 * that holds the app storage scoped GUID.
 */
package sg.com.selsadex.platform.android.commonutil.uniqueidgen

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "unique_id_generator_guid_data_store"
)
