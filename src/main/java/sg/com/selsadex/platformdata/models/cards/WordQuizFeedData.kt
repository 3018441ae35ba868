/*
 * Feed item wrapping a quiz and its completion data, both defaulting to empty instances.
 */
package sg.com.selsadex.platformdata.models.cards

data class WordQuizFeedData(
    val itemType: String,
    val wordQuiz: WordQuizData = WordQuizData(),
    val wordQuizCompletedData: WordQuizCompletedData = WordQuizCompletedData(),
)
