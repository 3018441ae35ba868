/*
 * Reads, replaces and deletes the user's aliases, and removes expired ones in one transaction that
 * also returns their tags.
 */
package com.welredor.android.identify.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.welredor.android.identify.db.model.AliasEntity
import io.reactivex.Flowable

@Dao
internal abstract class AliasDao {

    /** Emits again whenever the aliases table changes. */
    @Query("SELECT * FROM aliases")
    abstract fun aliases(): Flowable<List<AliasEntity>>

    /**
     * tag is the key, so a second alias with the same tag overwrites the first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(alias: AliasEntity)

    @Query("DELETE FROM aliases WHERE tag = :tag")
    abstract suspend fun delete(tag: String)

    /**
     * Inclusive: an expiry equal to time matches, while a null expiry never matches, so such
     * aliases are neither returned nor deleted here.
     */
    @Query("SELECT tag FROM aliases WHERE expiry <= :time")
    abstract fun tagsExpiringBy(time: Long): List<String>

    @Query("DELETE FROM aliases WHERE expiry <= :time")
    abstract fun deleteExpiringBy(time: Long)

    /** Deletes the aliases whose expiry is [time] or earlier; returns their tags. */
    @Transaction
    open fun deleteAliasesExpiringAt(time: Long): List<String> =
        tagsExpiringBy(time).also { deleteExpiringBy(time) }
}
