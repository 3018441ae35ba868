package prefs

import securestorage.EncryptedPreferences
import storage.StorageProvider

/**
 * The string set stored under [key] (an empty one too, which the encrypted store would read back as
 * the default), or null when none is; [storageProvider] must be the [EncryptedPreferences] that keeps sets.
 */
fun getStringSet(storageProvider: StorageProvider, key: String): Set<String>? =
    (storageProvider as EncryptedPreferences).sharedPreferences.run { if (contains(key)) getStringSet(key, emptySet()) else null }
