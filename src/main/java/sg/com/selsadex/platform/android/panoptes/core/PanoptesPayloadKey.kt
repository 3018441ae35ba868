package sg.com.selsadex.platform.android.panoptes.core

/**
 * Payload keys that only one analytics service reads; the rulesets rename them for that service
 * and keep them from the others.
 */
sealed interface PanoptesPayloadKey {
    val key: String

    enum class Gfk(override val key: String) : PanoptesPayloadKey {
        UserSubscriptionType("gfk_user_subscription_type"),
    }

    enum class Lotame(override val key: String) : PanoptesPayloadKey {
        TrackPageData("lotame_track_page_data"),
        TrackPageLoggedInVisitorId("lotame_track_page_logged_in_visitor_id"),
    }

    enum class Welredor(override val key: String) : PanoptesPayloadKey {
        TrackPageTitle("welredor_track_page_title"),
        TrackPageUrl("welredor_track_page_url"),
        UpdateIdentityUserEmail("welredor_update_identity_user_email"),
    }
}
