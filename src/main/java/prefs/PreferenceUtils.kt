package prefs

import android.content.SharedPreferences

/** Writes single values into an app preferences file. */
object PreferenceUtils {
    fun putString(preferences: SharedPreferences, key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
