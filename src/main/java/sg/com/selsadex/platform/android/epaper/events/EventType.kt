package sg.com.selsadex.platform.android.epaper.events

/**
 * What happened in the e-paper (cover, calendar, onboarding, reader pages, articles and crops);
 * a PaperBoyEvent carries one of these with its EventContent.
 */
enum class EventType {
    UNKNOWN,
    LAUNCH,
    ISSUE,
    PAGE,
    PAGE_SWIPE,
    PAGE_CROP_BUTTON_CLICKED,
    PAGE_SCRUBBER_BUTTON_CLICKED,
    SCRUBBER_VIEW_PAGE_CLICKED,
    SECTION,
    SECTION_NAVIGATION,
    ARTICLE,
    ARTICLE_CLICKED,
    ARTICLE_CLOSED,
    ARTICLE_SHARE_BUTTON_CLICKED,
    ARTICLE_TEXT_SIZE_CHANGE,
    CROP_COMPLETE,
    CROP_BACK_BUTTON_CLICKED,
    CROP_SHARE_BUTTON_CLICKED,
    FULLSCREEN_MODE_ON_BUTTON_CLICKED,
    FULLSCREEN_MODE_OFF_BUTTON_CLICKED,
    CALENDAR_DATE_SELECTED,
    COVER_BUTTON_CLICKED,
    EPAPER_COVER_CLICKED,
    ONBOARDING_BUTTON_CLICKED,
    ONBOARDING_SCREENVIEW,
}
