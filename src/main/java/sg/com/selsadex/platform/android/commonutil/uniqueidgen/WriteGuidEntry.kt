/*
 * Writes a GUID string under a string preference key, replacing any earlier value.
 */
package sg.com.selsadex.platform.android.commonutil.uniqueidgen

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal fun MutablePreferences.writeGuidEntry(key: String, guid: String) {
    this[stringPreferencesKey(key)] = guid
}
