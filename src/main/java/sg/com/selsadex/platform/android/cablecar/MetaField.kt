package sg.com.selsadex.platform.android.cablecar

/**
 * Event fields that Neuron receives as metadata of an event rather than as its data.
 */
enum class MetaField(val value: String) {
    PAGE_VIEW_ID("pageViewId"),
    PLATFORM("platform"),
    OS_VERSION("osVersion"),
    APP_VERSION("appVersion"),
    SUID("suid"),
}
