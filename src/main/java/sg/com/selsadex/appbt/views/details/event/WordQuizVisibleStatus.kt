package sg.com.selsadex.appbt.views.details.event

/**
 * How an article's word quiz banner shows: open, folded, or not at all.
 */
enum class WordQuizVisibleStatus {
    EXPANDED,
    COLLAPSED,
    GONE
}
