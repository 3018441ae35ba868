package com.welredor.android.event

import com.welredor.android.event.db.EventDao
import io.reactivex.disposables.b_2
import io.reactivex.r_2

internal interface ProcessedEventHandler {
    fun start(processedEventSource: r_2, eventDao: EventDao): b_2
}
