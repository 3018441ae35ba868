/*
 * Submits one identifier through aaidSubmitter. It uses the Google advertising ID when Play
 * Services is available and ad tracking is not limited, and the device ID in the other cases. If
 * the advertising ID is null, nothing is sent. Any exception is recorded to Crashlytics rather
 * than thrown.
 */
package sg.com.selsadex.appbt.views.splash

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sg.com.selsadex.appbt.utils.AppUtils

internal fun SplashViewModel.saveAAID() {
    // get Google advertising ID
    try {
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(AppUtils.applicationContext) == ConnectionResult.SUCCESS
        ) {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(aaidSubmitter.context)

            // Check if user has opted out of tracking
            if (adInfo.isLimitAdTrackingEnabled) {
                aaidSubmitter.submitAaid(AppUtils.getDeviceId())
            } else {
                adInfo.id?.let { aaidSubmitter.submitAaid(it) }
            }
        } else {
            aaidSubmitter.submitAaid(AppUtils.getDeviceId())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
