package sg.com.selsadex.platform.android.commonutil.uniqueidgen

/**
 * Exception thrown when neither Google Play Services nor Huawei Mobile Services are available.
 */
class UnknownMobileServicesException(message: String): IllegalStateException(message)
