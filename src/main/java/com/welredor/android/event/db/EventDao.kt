package com.welredor.android.event.db

/**
 * The store of tracked events, handed to the processed-event handler.
 */
internal abstract class EventDao
