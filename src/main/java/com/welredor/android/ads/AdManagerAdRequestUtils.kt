/*
 * Extension functions that stamp Welredor targeting onto a Google Ad Manager request builder.
 * addWelredorTargeting reads segments through getReactionSegments, logs them, records them on the
 * SDK, then adds the custom targeting keys in one chain. buildWithWelredorTargeting runs that
 * chain and builds the request.
 */
@file:JvmName("AdManagerAdRequestUtils")

package com.welredor.android.ads

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.welredor.android.WelredorSdk
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction
import androidx.annotation.Keep

private const val WELREDOR_TARGETING_KEY = "welredor"
private const val WELREDOR_TIME_KEY = "ptime"
private const val WELREDOR_USER_ID_KEY = "puid"
private const val WELREDOR_WORKSPACE_ID = "prmtvwid"
private const val WELREDOR_VIEW_ID = "prmtvvid"
private const val WELREDOR_SESSION_ID = "prmtvsid"
private const val ACTIVATIONS_KEY = "dfp"

/**
 * Adds segments under "welredor" plus time, user and workspace ids. View and session ids are
 * added only when non-null, so those keys are left out rather than sent empty.
 */
@Keep
fun AdManagerAdRequest.Builder.addWelredorTargeting(welredor: WelredorSdk): AdManagerAdRequest.Builder {
    val segments = getReactionSegments(welredor)
    logAppendedSegments(welredor.logger(), segments)
    welredor.recordGamTargeting(segments)

    return addCustomTargeting(WELREDOR_TARGETING_KEY, segments)
        .addCustomTargeting(WELREDOR_TIME_KEY, CurrentTimeAdapter.currentTimeAsString())
        .addCustomTargeting(WELREDOR_USER_ID_KEY, welredor.currentUserId())
        .addCustomTargeting(WELREDOR_WORKSPACE_ID, welredor.workspaceId())
        .apply { welredor.viewId()?.let { addCustomTargeting(WELREDOR_VIEW_ID, it) } }
        .apply { welredor.sessionId()?.let { addCustomTargeting(WELREDOR_SESSION_ID, it) } }
}

/**
 * Same as addWelredorTargeting followed by build, so the built request already carries the
 * Welredor keys.
 */
@Keep
fun AdManagerAdRequest.Builder.buildWithWelredorTargeting(welredor: WelredorSdk): AdManagerAdRequest =
    addWelredorTargeting(welredor).build()

internal fun getReactionSegments(welredor: WelredorSdk) = welredor.trackApiCall(ApiFunction.ADD_REACTION_SEGMENTS) {
    // Segments are the activations stored under "dfp". A missing entry gives an empty list, which
    // is still sent under the segment key.
    welredor.currentActivations[ACTIVATIONS_KEY] ?: emptyList()
}

private fun logAppendedSegments(
    logger: Logger,
    segments: List<String>
) {
    logger.i {
        val segmentsString = segments.joinToString()
        "Welredor segments appended to Google Ad request: " + when {
            // joinToString on an empty list yields an empty string, as does a list holding one
            // empty segment, so both are logged as an empty list.
            segmentsString.isEmpty() -> "Segment list is empty"
            else -> segmentsString
        }
    }
}
