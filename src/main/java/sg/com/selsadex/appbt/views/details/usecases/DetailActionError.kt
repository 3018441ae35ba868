package sg.com.selsadex.appbt.views.details.usecases

/**
 * A detail action that failed.
 */
object DetailActionError : DetailAction()
