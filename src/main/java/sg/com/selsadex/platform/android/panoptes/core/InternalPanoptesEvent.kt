package sg.com.selsadex.platform.android.panoptes.core

import analytics.ruleset.EventKey

/**
 * Events Panoptes sends by itself; their rules are kept in internalEventRulesets.
 */
enum class InternalPanoptesEvent : EventKey {
    ScreenViewSessionUpdate,
}
