package com.welredor.android

/**
 * The tracker of one page view, from Welredor.trackPage. Pausing and resuming bound the time the
 * page is active; closing ends the view, after which nothing more is tracked for it.
 */
interface PageTracker {
    fun pause()

    fun resume()

    fun close()
}
