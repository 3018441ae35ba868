package com.welredor.android.common

import io.reactivex.Completable

/**
 * A task that can continuously do some work.
 */
internal interface ContinuousTask {
    /**
     * Run the task.
     *
     * @return A Completable that terminates when the task terminates and emits an error
     * if the task errors
     */
    fun run(): Completable
}
