/*
 * Contract that starts handling an observable of processed events against an event DAO and returns
 * a Disposable for that work.
 */
package com.welredor.android.event

import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

internal interface ProcessedEventHandler {
    fun start(processedEventSource: Observable<EventEntity>, eventDao: EventDao): Disposable
}
