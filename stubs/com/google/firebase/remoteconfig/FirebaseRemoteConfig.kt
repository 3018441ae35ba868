// Stand-in for Firebase Remote Config (firebase-config), which no registry serves. There is no
// Remote Config backend here: a fetch activates nothing, so every key keeps its static value and
// the app runs on its in-app defaults.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    var settings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds = 43200, fetchTimeoutInSeconds = 60)
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Succeeds with false: no fetched values were activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** Nothing is ever fetched and no defaults are set, so every key has the static value "". */
    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)

    fun getString(key: String): String = getValue(key).asString()

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1

        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

class FirebaseRemoteConfigValue(private val value: String, val source: Int) {
    fun asString(): String = value
}

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long, val fetchTimeoutInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200
        var fetchTimeoutInSeconds: Long = 60

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
