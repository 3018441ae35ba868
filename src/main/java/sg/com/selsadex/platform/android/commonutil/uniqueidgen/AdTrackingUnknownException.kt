package sg.com.selsadex.platform.android.commonutil.uniqueidgen

/**
 * Exception thrown when a mobile service's advertising ID API returns a `null` ID.
 */
class AdTrackingUnknownException(message: String): IllegalStateException(message)
