package app.ui.helpers2

import android.content.SharedPreferences

/**
 * Helper function to save different types in shared preferences
 */
fun putPreference(preferences: SharedPreferences, key: String, value: Any?) {
    when (value) {
        is String -> preferences.edit().putString(key, value).apply()
        is Float -> preferences.edit().putFloat(key, value).apply()
        is Boolean -> preferences.edit().putBoolean(key, value).apply()
        is Int -> preferences.edit().putInt(key, value).apply()
        is Long -> preferences.edit().putLong(key, value).apply()
        // A null value is written through putString with null, which SharedPreferences treats as
        // removing the key.
        null -> preferences.edit().putString(key, null).apply()
        else -> throw UnsupportedOperationException("Not yet implemented")
    }

}
