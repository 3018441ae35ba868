/*
 * Maps network quiz models onto the card-layer models.
 */
package sg.com.selsadex.platformdata.models.cards

/**
 * Passes answer and word to the card QuizOption constructor by position, so their order must match
 * its parameters.
 */
fun sg.com.selsadex.platformdata.models.network.QuizOption.toQuizOption() =
    sg.com.selsadex.platformdata.models.cards.QuizOption(answer, word)

/**
 * The network list field quizOption becomes options.
 */
fun sg.com.selsadex.platformdata.models.network.WordQuizData.toWordQuizData() = WordQuizData(
    quizId = quizId,
    quizWord = quizWord,
    options = quizOption.map { it.toQuizOption() },
)
