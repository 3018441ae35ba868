package sg.com.selsadex.appbt.views.search

/**
 * The search screen's view model, as the activity and Koin name it.
 */
internal typealias SearchViewModel = TmSearchViewModel
