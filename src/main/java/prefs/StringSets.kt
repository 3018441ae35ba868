package prefs

import securestorage.EncryptedPreferences
import storage.StorageProvider

/**
 * The string set stored under [key], or null when none is; [storageProvider] must be the
 * [EncryptedPreferences] that keeps sets.
 */
fun getStringSet(storageProvider: StorageProvider, key: String): Set<String>? =
    (storageProvider as EncryptedPreferences).sharedPreferences.getStringSet(key, null)
