/*
 * Wraps SharedPreferences with typed getters that take a default from the caller, and with putters
 * that hand off to putPreference. getFloat takes the default first and the key second, while
 * getBoolean takes the key first and the default second.
 */
package app.prefs

import android.content.SharedPreferences
import app.ui.helpers2.putPreference

class PreferencesStore(val preferences: SharedPreferences) {

    fun getFloat(defaultValue: Float, key: String): Float =
        (when (Float::class) {
            String::class -> preferences.getString(key, "")
            Int::class -> preferences.getInt(key, -1)
            Boolean::class -> preferences.getBoolean(key, false)
            Float::class -> preferences.getFloat(key, defaultValue)
            Long::class -> preferences.getLong(key, -1)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as Float).toFloat()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // Here too only the getBoolean branch runs; a missing key yields defaultValue.
        val result = when (Boolean::class) {
            String::class -> preferences.getString(key, "")
            Int::class -> preferences.getInt(key, -1)
            Boolean::class -> preferences.getBoolean(key, defaultValue)
            Float::class -> preferences.getFloat(key, -1f)
            Long::class -> preferences.getLong(key, -1)
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        return result as Boolean
    }

    fun putBoolean(key: String, value: Boolean) {
        putPreference(preferences, key, value)
    }

    fun putFloat(key: String, value: Float) {
        putPreference(preferences, key, value)
    }

    /** The stored text under [key], or [defaultValue] when none is stored. */
    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue
}
