/*
 * Moshi-mapped pair of non-null answer and word strings, each defaulting to empty.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizOption(
    @Json(name = "answer") val answer: String = "",
    @Json(name = "word") val word: String = ""
)
