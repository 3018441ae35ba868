package sg.com.selsadex.appbt.views.bnavigation.main

/**
 * The main screen's view holder that MainActivity takes from Koin; the activity lays out its views
 * and sets them here.
 */
class MainView : MainPodcastFragment() {
    override fun setupViews() {
    }
}
