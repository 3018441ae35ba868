package sg.com.selsadex.appbt.ui.compose

/**
 * The onboarding pager's pages, in the order they are shown; [page] is the pager index.
 */
enum class OnBoardingScreens(val page: Int) {
    LATEST_NEWS(0),
    STORIES_MADE_VISUAL(1),
    CONTINUE_LOGIN(2)
}
