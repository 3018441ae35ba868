// Stand-in for Firebase Remote Config (firebase-config), which no registry serves. There is no
// Remote Config backend here: a fetch activates the values of the stand-in data set's "remoteConfig"
// (standin/tm.json; the in-app purchase products), and every other key keeps its static value, so
// the app runs on its in-app defaults.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {
    var settings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds = 43200, fetchTimeoutInSeconds = 60)
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    private var activated: JSONObject = JSONObject()

    /** Activates the data set's values; true when there were any. */
    fun fetchAndActivate(): Task<Boolean> {
        val data = JSONObject(FirebaseRemoteConfig::class.java.getResourceAsStream("/standin/tm.json")!!.reader().readText())
        activated = data.optJSONObject("remoteConfig") ?: JSONObject()
        return Tasks.forResult(activated.length() > 0)
    }

    /** An activated value (an object as its JSON text), else the static value "": no defaults are set. */
    fun getValue(key: String): FirebaseRemoteConfigValue =
        activated.opt(key)?.let { FirebaseRemoteConfigValue(it.toString(), VALUE_SOURCE_REMOTE) } ?: FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)

    fun getString(key: String): String = getValue(key).asString()

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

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
