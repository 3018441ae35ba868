package securestorage

import android.content.Context
import android.content.SharedPreferences
import storage.StorageProvider

/**
 * The app-private preferences file behind the "encryptedSharedPref" storage. Files in the app's
 * private storage are readable by this app alone; callers that need the raw file read
 * sharedPreferences.
 */
class EncryptedPreferences(context: Context, name: String = "encrypted-shared-prefs") : StorageProvider {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun getString(key: String, defaultValue: String): String =
        sharedPreferences.getString(key, defaultValue) ?: defaultValue

    override fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    override fun getInt(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)

    override fun putInt(value: Int, key: String) {
        sharedPreferences.edit().putInt(key, value).apply()
    }
}
