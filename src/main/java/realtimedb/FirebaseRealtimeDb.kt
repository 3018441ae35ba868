package realtimedb

import com.google.firebase.database.FirebaseDatabase
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.firebasewrapper.FirebaseDatabaseReferenceWrapper
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider

/**
 * The app's remote settings kept in Firebase Realtime Database, one location per key. A read asks
 * the server and falls back to the database's own local copy.
 */
class FirebaseRealtimeDb(private val database: FirebaseDatabase) {

    private suspend fun read(key: String): Any? =
        FirebaseDatabaseReferenceWrapper(database.getReference(key)).getValueOnServerThenLocal().value

    suspend fun getRemoteValue(key: String): String? = read(key) as? String

    suspend fun getLocalValue(key: String): String? = read(key) as? String

    suspend fun <T> getRemoteObject(key: String, clazz: Class<T>): T? =
        RealtimeRemoteConfigProvider.parseObject(clazz, read(key))

    suspend fun <T> getLocalObject(key: String, clazz: Class<T>): T? =
        RealtimeRemoteConfigProvider.parseObject(clazz, read(key))
}
