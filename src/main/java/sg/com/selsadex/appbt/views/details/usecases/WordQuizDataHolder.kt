package sg.com.selsadex.appbt.views.details.usecases

import sg.com.selsadex.platformdata.models.cards.WordQuizData

/**
 * An article's word quiz, to be shown expanded and unanswered.
 */
class WordQuizDataHolder(val data: List<WordQuizData>) : DetailAction()
