/*
 * Room access to the errors table: it inserts error records, counts and prunes them by timestamp,
 * streams the unpublished ones and marks them published. cullAndAttemptToReportError joins
 * pruning, the quota check and the insert into one transaction.
 */
package com.welredor.android.internal.errorreporting.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
internal abstract class ErrorDao {

    @Insert
    abstract suspend fun reportError(error: ErrorEntity): Long

    @Query(
        """
        SELECT count(*) FROM errors
        WHERE timeStamp >= :fromTime
        """
    )
    abstract suspend fun countErrors(fromTime: Date): Int

    @Query(
        """
        SELECT * FROM errors
        WHERE isPublished = 0
        """
    )
    @Transaction
    abstract fun unpublishedErrors(): Flow<List<ErrorEntity>>

    @Query(
        """
        DELETE FROM errors
        WHERE id IN ( SELECT id
                      FROM errors
                      WHERE timeStamp < :fromTime)
    """
    )
    /**
     * Only rows strictly older than fromTime are deleted, so a row stamped exactly fromTime stays
     * and is counted by countErrors.
     */
    abstract suspend fun dropErrors(fromTime: Date)

    @Query(
        """
        DELETE FROM errors
    """
    )
    abstract suspend fun deleteAllErrors()

    /**
     * The drop, count and insert share one transaction, so the count sees the same rows the insert
     * follows. For example, with a limit of 5, five remaining errors return null and insert
     * nothing, while four insert the error and return its new row id.
     */
    @Transaction
    open suspend fun cullAndAttemptToReportError(
        error: ErrorEntity,
        fromTime: Date,
        errorQuotaLimit: Int
    ): Long? {
        dropErrors(fromTime)

        // Check the error quota
        if (countErrors(fromTime) >= errorQuotaLimit) {
            return null
        }
        return reportError(error)
    }

    @Query(
        """
        UPDATE errors SET isPublished = 1
        WHERE id IN (:errorId)
        """
    )
    /**
     * Each id is bound into the IN list, and ids that match no row are skipped.
     */
    abstract suspend fun setPublished(vararg errorId: Long)
}
