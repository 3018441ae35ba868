/*
 * Mutable word quiz model holding an identifier, the quiz word and its answer options.
 */
package sg.com.selsadex.platformdata.models.cards

data class WordQuizData(
    var quizId: String = "",
    var quizWord: String = "",
    var options: List<QuizOption> = emptyList(),
)
