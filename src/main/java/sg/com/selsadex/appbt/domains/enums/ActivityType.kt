package sg.com.selsadex.appbt.domains.enums

/**
 * Where the splash leads: the main screen, or onboarding and the terms on a first run.
 */
enum class ActivityType {
    MAIN,
    ONBOARDING
}
