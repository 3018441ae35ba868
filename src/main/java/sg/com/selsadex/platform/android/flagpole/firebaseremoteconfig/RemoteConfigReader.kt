package sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Used to read string from Firebase Remote Config
 */
class RemoteConfigReader(
    val remoteConfig: FirebaseRemoteConfig
) {

    /**
     * @param key : the key to read
     * @return a String type associated with the given key.
     * If the value is a static or in-app default value
     * then returns empty string
     */
    fun getStringOrEmpty(key: String): String =
        if (isDefaultValue(key))
            ""
        else
            remoteConfig.getString(key)

    /**
     * In-app defaults and the static fallback both count as default, so getStringOrEmpty returns
     * "" unless the value came from a fetched, activated config.
     */
    fun isDefaultValue(key: String): Boolean {
        val value = remoteConfig.getValue(key)
        return value.source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT ||
            value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC
    }
}
