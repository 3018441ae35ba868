package sg.com.selsadex.appbt.views.bnavigation

/**
 * Where a feed was opened from, for the analytics screen name. The order is the one
 * FeedClickEventMapping's table reads.
 */
enum class FeedClickEvent {
    HOME,
    MY_TM,
    SECTION_FEED_LISTING,
    SECTION_NAME
}
