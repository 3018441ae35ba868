/*
 * Wraps a Firebase Remote Config instance. applySettings converts the cache-expiry and
 * fetch-timeout durations into whole seconds for the client settings, and refreshCache fetches and
 * activates remote values, then reports the outcome through an optional callback.
 */
package sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlin.time.DurationUnit

internal class RemoteConfigClient(
    val remoteConfig: FirebaseRemoteConfig
) {
    fun applySettings(settings: RemoteConfigSettings) {
        val configSettings = remoteConfigSettings {
            // Duration.toLong rounds toward zero, so 1.5 seconds becomes 1.
            minimumFetchIntervalInSeconds = settings.cacheExpiry.toLong(DurationUnit.SECONDS)
            fetchTimeoutInSeconds = settings.fetchTimeout.toLong(DurationUnit.SECONDS)
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    fun refreshCache(
        callback: ((Boolean) -> Unit)?
    ) {
        // On success the callback receives Firebase's activation flag, and any failure reports
        // false.
        remoteConfig.fetchAndActivate().addOnSuccessListener { success ->
            callback?.invoke(success)
        }.addOnFailureListener {
            callback?.invoke(false)
        }
    }

}
