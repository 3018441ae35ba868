package sg.com.selsadex.platform.android.panoptes.core

/**
 * The analytics services Panoptes can send events to, one dispatcher each.
 */
enum class AnalyticsServiceType {
    GoogleAnalytics,
    Neuron,
    Gfk,
    Lotame,
    Welredor,
    Comscore,
}
