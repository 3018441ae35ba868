package sg.com.selsadex.appbt.utils

object Utils {
    /** The kind of network the device is on. */
    enum class NetworkType {
        WIFI,
        MOBILE,
        UNKNOWN
    }
}
