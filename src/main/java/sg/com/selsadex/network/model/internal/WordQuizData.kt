package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Class to represent word quiz data.
 *
 * @param quizId - Id of the word quiz.
 * @param quizWord - Word used for the quiz.
 * @param quizOption - Options for the word quiz.
 */
@JsonClass(generateAdapter = true)
data class WordQuizData(
    @field:Json(name = "quizId") @param:Json(name = "quizId") val quizId: String = "",
    @field:Json(name = "quizWord") @param:Json(name = "quizWord") val quizWord: String = "",
    @field:Json(name = "quizOption") @param:Json(name = "quizOption") val quizOption: List<QuizOption> = emptyList()
)
