package sg.com.selsadex.platform.android.panoptes.core

import analytics.ruleset.EventKey

/**
 * The events the app sends through Panoptes; the rulesets name each one per analytics service.
 */
enum class PanoptesEvent : EventKey {
    ScreenView,
    ElementView,
    CustomAction,
    Push,
    Search,
    ScrollDepth,
    TrackWelredorPageView,
    UpdateWelredorIdentity,
    ComscoreView,
    ArticleEmbeddedUrlClick,
}
