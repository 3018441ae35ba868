package sg.com.selsadex.platform.android.panoptes.core

/**
 * Payload keys the rulesets treat apart: some are the app's own analytics keys that certain events
 * must not carry, the others are added by Panoptes itself.
 */
enum class InternalPayloadKey(val key: String) {
    ClickLabel("click_label"),
    ScreenNameGA3("screen_name_ga3"),
    ScreenNameGA4("screen_name"),
    LinkedVisitorId("linked_visitor_id"),
    LotameId("lotame_id"),
    PseudoUserId("pseudo_user_id"),
    ScreenViewSessionParameter("screen_view_session_duration"),
    EmbeddedArticleTargetUrl("embedded_article_target_url"),
    EmbeddedArticleUrlLabel("embedded_article_url_label"),
}
