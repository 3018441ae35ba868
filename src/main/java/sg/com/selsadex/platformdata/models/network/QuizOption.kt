/*
 * Pair of an answer string and a word string, each defaulting to empty.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizOption(
    @Json(name = "answer")
    val answer: String = "",
    @Json(name = "word")
    val word: String = ""
)
