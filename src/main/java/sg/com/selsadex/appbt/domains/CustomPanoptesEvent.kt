package sg.com.selsadex.appbt.domains

import analytics.ruleset.EventKey

/**
 * The app's own Panoptes events, beside the platform's PanoptesEvent.
 */
enum class CustomPanoptesEvent : EventKey {
    StartInAppMessagingEvent,
}
