package sg.com.selsadex.appbt.views.details

/**
 * The state of an article action button (bookmark): usable, hidden and off, or on. Views read
 * the ordinal: 0 enabled, 1 disabled, 2 checked.
 */
enum class ButtonViewStates {
    ENABLED,
    DISABLED,
    CHECKED
}
