package sg.com.selsadex.appbt.views.category

/**
 * The category screen's view, as the activity fetches it from its Koin scope.
 */
typealias ComponentHost = CategoryNavigationTarget
