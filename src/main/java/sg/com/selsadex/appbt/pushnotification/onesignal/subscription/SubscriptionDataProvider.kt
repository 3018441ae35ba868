/*
 * Reads and writes push-group data in a StorageProvider: the full group list as a JSON string, the
 * user's chosen groups as a string set, and single boolean flags.
 */
package sg.com.selsadex.appbt.pushnotification.onesignal.subscription

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import securestorage.EncryptedPreferences
import prefs.getStringSet
import storage.StorageProvider

class SubscriptionDataProvider(val storageProvider: StorageProvider) {

    fun getNotificationList(): List<String> {
        val storedGroups =
            storageProvider.getString("prefs_custom_push_group", "")
        // An empty stored string means no list was saved, so an empty list is returned without
        // parsing.
        return if (storedGroups.isNotEmpty()) {
            val itemType = object : TypeToken<List<String>>() {}.type
            return GsonInstrumentation.fromJson(Gson(), storedGroups, itemType)
        } else {
            emptyList()
        }
    }

    /**
     * Stores a push setting such as "enablePushNotifications".
     */
    fun updateFlag(key: String, value: Boolean) {
        storageProvider.putBoolean(key, value)
    }

    fun getUserCustomPushGroups(): List<String>? {
        return getStringSet(
            storageProvider,
            "prefs_user_custom_push_group"
        )?.toList()
    }

    fun saveUserCustomPushGroups(list: List<String>) = with(storageProvider) {
        // Converting to a set drops duplicates and does not keep the list's order.
        val setOfGroups = list.toSet()
        // Writing needs the provider to be an EncryptedPreferences, or this cast throws. apply
        // saves asynchronously.
        with((this as EncryptedPreferences).sharedPreferences.edit()) {
            putStringSet(
                "prefs_user_custom_push_group",
                setOfGroups
            )
            apply()
        }
        Unit
    }
}
