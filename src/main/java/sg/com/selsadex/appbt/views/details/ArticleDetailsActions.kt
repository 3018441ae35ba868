package sg.com.selsadex.appbt.views.details

/*
 * The article action states (bookmarking) as the activity's observer names them.
 */
typealias ActionInProgress = ArticleDetailsActionPrimary
typealias ActionSucceeded = ArticleDetailsActionSecondary
typealias ActionFailed = ArticleDetailsActionTertiary
