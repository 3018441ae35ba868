package com.welredor.android.identity

import arrow.core.None
import arrow.core.Option
import com.welredor.android.errorreporting.ErrorReporter
import io.reactivex.subjects.BehaviorSubject

/**
 * A source of one alias of the user under [tag], e.g. the advertising id. Handed to Welredor, which
 * keeps the alias it sets and drops it when cleared.
 */
abstract class AliasProvider(val tag: String) {
    internal val alias: BehaviorSubject<Option<String>> = BehaviorSubject.create()

    internal var errorReporter: ErrorReporter? = null

    /** A null alias clears it. */
    protected fun setAlias(value: String?) = alias.onNext(Option.fromNullable(value))

    protected fun clearAlias() = alias.onNext(None)

    protected fun reportError(error: Throwable) {
        errorReporter?.report("Alias provider $tag failed", error)
    }
}
