package firebaseinstance

import storage.StorageProvider

/**
 * Where the device id and the push service's messaging token are kept.
 */
class FirebaseInstanceProvider {
    lateinit var storageProvider: StorageProvider
}
