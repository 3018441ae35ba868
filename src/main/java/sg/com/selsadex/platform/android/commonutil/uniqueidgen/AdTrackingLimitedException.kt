package sg.com.selsadex.platform.android.commonutil.uniqueidgen

/**
 * Exception thrown when the user has opted out of ad tracking with a mobile service.
 */
class AdTrackingLimitedException(val service: AdTrackingService, message: String) : IllegalStateException(message) {
    /** The mobile service whose advertising ID API reported the opt-out. */
    enum class AdTrackingService {
        GOOGLE_PLAY_SERVICES,
        HUAWEI_MOBILE_SERVICES,
    }
}
