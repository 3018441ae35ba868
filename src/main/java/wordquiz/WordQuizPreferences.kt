package wordquiz

import android.content.SharedPreferences

/**
 * The app preferences the word quiz keeps its state in (KoinDefinitions 17).
 */
class WordQuizPreferences(val preferences: SharedPreferences) {
    val store: SharedPreferences get() = preferences
}
