/*
 * Deletes stored aliases once the earliest expiry among them arrives. Each new DAO list replaces
 * any pending timer through switchMap, and the work runs on the IO scheduler, with only completion
 * or error reaching the caller.
 */
package com.welredor.android.identify

import com.welredor.android.identify.db.AliasDao
import com.welredor.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class AliasExpiryHandler(
    private val dao: AliasDao,
    private val logger: Logger,
    internal val currentTimeFunc: () -> Long
) {
    /**
     * Flowable.timer treats a negative delay as zero, so an alias that had already expired when
     * the list arrived is deleted at once; a list with no expiry emits nothing.
     */
    fun run(): Completable =
        dao.aliases()
            .distinctUntilChanged()
            .switchMap { aliases ->
                // Wait until the earliest alias expiry, then emit it
                aliases.asSequence()
                    .mapNotNull { it.expiry?.time }
                    .minOrNull()
                    ?.let { earliestExpiry ->
                        Flowable.timer(earliestExpiry - currentTimeFunc.invoke(), TimeUnit.MILLISECONDS)
                            .map { earliestExpiry }
                    } ?: Flowable.empty<Long>()
            }
            .doOnNext { earliestExpiry ->
                val deletedTags = dao.deleteAliasesExpiringAt(earliestExpiry)
                // Aliases that share the earliest expiry are removed together, since deletion
                // matches that exact timestamp.
                logger.i { "Aliases deleted due to expiry: ${deletedTags.joinToString { it }}" }
            }
            .doOnError {
                // Logging does not swallow the error; it still terminates the Completable.
                logger.e(it) { "Error while handling alias expiry" }
            }
            .subscribeOn(Schedulers.io())
            .ignoreElements()
}
