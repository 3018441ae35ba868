/*
 * Wraps a Realtime Database reference so its one-shot read can be awaited in a coroutine instead
 * of handled through Task callbacks.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.firebasewrapper

import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import kotlinx.coroutines.tasks.await

class FirebaseDatabaseReferenceWrapper(val databaseReference: DatabaseReference) {

    /**
     * Suspends until the get() task completes; if the task fails, await() throws its exception
     * instead of returning a snapshot.
     */
    suspend fun getValueOnServerThenLocal(): DataSnapshot {
        val dataSnapshotTask: Task<DataSnapshot> = databaseReference.get()
        // Get data from database on server first
        return dataSnapshotTask.await()
    }
}
