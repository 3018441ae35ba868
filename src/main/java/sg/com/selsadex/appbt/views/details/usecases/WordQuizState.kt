package sg.com.selsadex.appbt.views.details.usecases

import sg.com.selsadex.platformdata.models.cards.WordQuizData

/**
 * The list is untyped, so readers must cast its elements themselves.
 */
class WordQuizState(val wordQuizDataList: List<*>): DetailAction() {
    /** The quiz entries (the list holds WordQuizData). */
    @Suppress("UNCHECKED_CAST")
    val data: List<WordQuizData> get() = wordQuizDataList as List<WordQuizData>
}
