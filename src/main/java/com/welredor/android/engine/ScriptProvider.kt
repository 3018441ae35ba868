package com.welredor.android.engine

import io.reactivex.Observable

/**
 * The query script that the engine runs.
 */
internal class ScriptProvider(script: String) {
    val script: Observable<String> = Observable.just(script)
}
