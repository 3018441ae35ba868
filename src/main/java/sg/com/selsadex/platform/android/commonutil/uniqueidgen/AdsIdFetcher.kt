/*
 * Returns the advertising ID from Google Play Services when it is available, otherwise from Huawei
 * Mobile Services. It throws when the user has limited ad tracking or when neither service is
 * available. Google is checked first, so on a device with both services only Google's ID is used.
 */
package sg.com.selsadex.platform.android.commonutil.uniqueidgen

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import sg.com.selsadex.platform.android.commonutil.uniqueidgen.AdTrackingLimitedException.AdTrackingService

@Throws(
    AdTrackingLimitedException::class,
    AdTrackingUnknownException::class,
    UnknownMobileServicesException::class
)
internal fun UniqueIdGeneratorImpl.adsScoped(): String {
    // Try with Google Play Services
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
        // Google's client call blocks, so it must be made off the main thread.
        return AdvertisingIdClient.getAdvertisingIdInfo(context).run {
            // The limit-tracking flag is checked before the ID is read, so an opted-out user
            // causes an exception even when an ID is present.
            if (isLimitAdTrackingEnabled) {
                throw AdTrackingLimitedException(
                    AdTrackingService.GOOGLE_PLAY_SERVICES,
                    "User has opted out of ad tracking with Google Play Services."
                )
            }
            id ?: throw AdTrackingUnknownException("Advertising ID is null.")
        }
    }

    // Try with Huawei Mobile Services
    if (HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS
    ) {
        return com.huawei.hms.ads.identifier.AdvertisingIdClient
            .getAdvertisingIdInfo(context)
            .run {
                if (isLimitAdTrackingEnabled) {
                    throw AdTrackingLimitedException(
                        AdTrackingService.HUAWEI_MOBILE_SERVICES,
                        "User has opted out of ad tracking with Huawei Mobile Services."
                    )
                }
                id
            }
    }

    // Reached only when neither availability check returns SUCCESS.
    throw UnknownMobileServicesException(
        "Neither Google Play Services nor Huawei Mobile Services are available."
    )
}
