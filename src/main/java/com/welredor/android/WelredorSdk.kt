package com.welredor.android

import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction

/**
 * What ad requests read from the SDK (see ads/AdManagerAdRequestUtils).
 */
interface WelredorSdk {
    /**
     * The user's activations by reaction (ad platform, e.g. "dfp"): those of the reaction's
     * segments that the user is in.
     */
    val currentActivations: Map<String, List<String>>

    fun logger(): Logger

    /** Records the segments that were sent with an ad request to Google Ad Manager. */
    fun recordGamTargeting(segments: List<String>)

    fun currentUserId(): String

    fun workspaceId(): String

    /** The page view that is open; null before the first. */
    fun viewId(): String?

    fun sessionId(): String?

    fun <T> trackApiCall(apiFunction: ApiFunction, block: () -> T): T
}
