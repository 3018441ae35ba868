package sg.com.selsadex.appbt.views.tutorial

/**
 * The screens that can show a first-use tutorial; NONE shows none.
 */
enum class TriggerScreen {
    NONE,
    HOME,
    SETTINGS,
    BOOKMARKS_DELETION;

    fun screenId(): Int = ordinal
}
