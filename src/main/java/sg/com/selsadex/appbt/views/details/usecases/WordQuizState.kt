package sg.com.selsadex.appbt.views.details.usecases

/**
 * The list is untyped, so readers must cast its elements themselves.
 */
class WordQuizState(val wordQuizDataList: List<*>): DetailAction()
