/*
 * Fetches the device's advertising ID once, on an I/O scheduler thread, when the provider is
 * built, and feeds the result into the inherited alias state under the tag "aaid". The constructor
 * returns before the lookup finishes, so the alias is set or cleared later, from that background
 * thread.
 */
package com.welredor.android.aaid

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.RequiresPermission
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.welredor.android.identity.AliasProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * A provider that fetches an AAID on construction, and uses it as an alias provider
 */
@Keep
class AaidAliasProvider
/**
 * Callers must hold the AD_ID permission before constructing this; the annotation is only checked
 * by lint, not at runtime.
 */
@RequiresPermission("com.google.android.gms.permission.AD_ID")
constructor(private val context: Context) : AliasProvider(TAG) {

    private companion object {
        private const val TAG = "aaid"
    }

    init {
        Single
            .fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(context) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { error ->
                    // Expected Play Services and I/O failures are not reported
                    if (error !is IOException &&
                        error !is GooglePlayServicesNotAvailableException &&
                        error !is GooglePlayServicesRepairableException
                    ) {
                        // Only unexpected failures reach reportError, for example a runtime
                        // exception thrown by the lookup.
                        reportError(error)
                    }
                },
                onSuccess = { info ->
                    when (info.isLimitAdTrackingEnabled) {
                        // When the user limits ad tracking, the ID is never passed to setAlias;
                        // clearAlias is called instead.
                        true -> clearAlias()
                        false -> setAlias(info.id)
                    }
                }
            )
    }
}
