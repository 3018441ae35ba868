package storage

/**
 * Key/value storage of the app's settings and session. putInt takes the value first, then the key.
 */
interface StorageProvider {
    fun getString(key: String, defaultValue: String): String
    fun putString(key: String, value: String)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun getInt(key: String, defaultValue: Int): Int
    fun putInt(value: Int, key: String)
}
