package sg.com.selsadex.appbt.views.details

/**
 * The article screen's controller that Koin hands to the activity: the word-quiz controller.
 */
typealias ArticleDetailsControllerImpl = ArticleDetailsViewModel2
