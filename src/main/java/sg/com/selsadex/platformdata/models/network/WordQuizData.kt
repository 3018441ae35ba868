package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class containing the word quiz data.
 *
 * @property quizId ID representing the quiz.
 * @property quizWord The word being quizzed.
 * @property quizOption The answer options for the word quiz.
 */
@JsonClass(generateAdapter = true)
data class WordQuizData(
    /** ID representing the quiz. */
    @Json(name = "quizId")
    val quizId: String = "",
    /** The word being quizzed. */
    @Json(name = "quizWord")
    val quizWord: String = "",
    /** The answer options for the word quiz. */
    @Json(name = "quizOption")
    val quizOption: List<QuizOption> = emptyList()
)
