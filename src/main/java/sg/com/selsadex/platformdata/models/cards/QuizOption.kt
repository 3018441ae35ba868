/*
 * Holds one quiz option's answer and word, both empty by default.
 */
package sg.com.selsadex.platformdata.models.cards

data class QuizOption(
     var answer:String="",
     var word:String=""
)
