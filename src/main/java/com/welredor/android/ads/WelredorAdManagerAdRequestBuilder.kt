/*
 * Wraps a Google Ad Manager request builder so callers can set up a request with the same calls
 * and get Welredor targeting added on build. Each setter forwards its arguments unchanged to the
 * one private builder and returns this wrapper, so calls chain. build then passes that builder
 * through buildWithWelredorTargeting with the SDK given at construction.
 */
package com.welredor.android.ads

import android.location.Location
import android.os.Bundle
import androidx.annotation.Keep
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.mediation.NetworkExtras
import com.google.android.gms.ads.mediation.customevent.CustomEvent
import com.welredor.android.WelredorSdk
import java.lang.Deprecated

/**
 * A wrapper class for use with [AdManagerAdRequest.Builder] including Welredor data
 */

@Keep
class WelredorAdManagerAdRequestBuilder(
    private val welredor: WelredorSdk
) {

    /**
     * Every setter forwards here and returns this wrapper for chaining. Welredor keys are added
     * only in build.
     */
    private val builder = AdManagerAdRequest.Builder()

    /**
     * This is the single-value form; the list overload below sends several values under one key.
     */
    fun addCustomTargeting(key: String, value: String) =
        apply { builder.addCustomTargeting(key, value) }

    fun addCustomTargeting(key: String, values: List<String>) =
        apply { builder.addCustomTargeting(key, values) }

    fun addCategoryExclusion(categoryExclusion: String) =
        apply { builder.addCategoryExclusion(categoryExclusion) }

    /**
     * Custom event and network extras bundles are keyed by adapter class and passed straight
     * through.
     */
    fun addCustomEventExtrasBundle(adapterClass: Class<out CustomEvent>, customEventExtras: Bundle) =
        apply { builder.addCustomEventExtrasBundle(adapterClass, customEventExtras) }

    fun addKeyword(keyword: String) =
        apply { builder.addKeyword(keyword) }

    @Deprecated
    fun addNetworkExtras(networkExtras: NetworkExtras) =
        apply { builder.addNetworkExtras(networkExtras) }

    fun addNetworkExtrasBundle(
        adapterClass: Class<out MediationExtrasReceiver>,
        networkExtras: Bundle
    ) = apply { builder.addNetworkExtrasBundle(adapterClass, networkExtras) }

    /**
     * Each call appends Welredor targeting to the same underlying builder and records the
     * targeting again, so repeated builds repeat both.
     */
    fun build() =
        builder.buildWithWelredorTargeting(welredor)

    fun setContentUrl(contentUrl: String) =
        apply { builder.setContentUrl(contentUrl) }

    /**
     * The timeout is given in milliseconds and forwarded as is.
     */
    fun setHttpTimeoutMillis(httpTimeoutMills: Int) =
        apply { builder.setHttpTimeoutMillis(httpTimeoutMills) }

    fun setLocation(location: Location) =
        apply { builder.setLocation(location) }

    /**
     * The list is forwarded without checks, so an empty list is passed on as well.
     */
    fun setNeighboringContentUrls(neighboringContentUrls: List<String>) =
        apply { builder.setNeighboringContentUrls(neighboringContentUrls) }

    fun setPublisherProvidedId(publisherProviderId: String) =
        apply { builder.setPublisherProvidedId(publisherProviderId) }

    /**
     * Like the other setters, this changes only the wrapped builder; no Welredor keys are touched
     * until build.
     */
    fun setRequestAgent(requestAgent: String) =
        apply { builder.setRequestAgent(requestAgent) }
}
