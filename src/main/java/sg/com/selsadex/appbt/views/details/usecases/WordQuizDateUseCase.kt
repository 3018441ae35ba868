package sg.com.selsadex.appbt.views.details.usecases

import sg.com.selsadex.appbt.views.feed.FeedService
import wordquiz.WordQuizPreferences

/**
 * The article screen's word-quiz settings (KoinDefinitions 1): the feed service the quiz is
 * loaded through and the stored quiz preferences.
 */
class WordQuizDateUseCase(val feedService: FeedService, val preferences: WordQuizPreferences) {
    /** Keeps the day the reader collapsed the quiz. */
    fun saveCollapsedDate() {
        preferences.preferences.edit().putLong("word_quiz_collapsed_date", System.currentTimeMillis()).apply()
    }
}
