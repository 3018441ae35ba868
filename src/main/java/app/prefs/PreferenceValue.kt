package app.prefs

/**
 * A string read from the preferences: null when the key is not stored.
 */
class PreferenceValue {
    @JvmField
    var value: String? = null
}
