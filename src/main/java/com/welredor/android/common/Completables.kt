package com.welredor.android.common

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Predicate
import java.util.concurrent.atomic.AtomicInteger

object Completables {

    fun safeMergeArray(vararg sources: Completable): Completable {
        // a countdown used to determine whether we are at the end of all completable sources
        val activeSources = AtomicInteger(sources.size)

        // each source becomes a single holding the error it terminated with, if any
        val singles = sources.map { source ->
            source
                .toSingleDefault<Option<Throwable>>(None)
                .onErrorReturn { Some(it) }
        }

        // Errors travel as values, so Single.merge itself never terminates on a source's failure.
        val merged: Flowable<Option<Throwable>> = Single.merge(singles)
        // The countdown drops once per predicate call, so it is true only for the last result, and
        // only when that result holds no error.
        val checked: Flowable<Option<Throwable>> = merged.takeUntil(
            Predicate<Option<Throwable>> { maybeThrowable ->
                activeSources.decrementAndGet() == 0 && maybeThrowable.isEmpty()
            }
        )

        // A Some fails the returned Completable. With no sources, it completes at once.
        return checked
            .flatMapCompletable { maybeThrowable ->
                when (maybeThrowable) {
                    is None -> Completable.complete()
                    is Some -> Completable.error(maybeThrowable.value)
                }
            }
    }
}
