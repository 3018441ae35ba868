/*
 * Holds mutable title, caption and button text strings, each empty by default.
 */
package sg.com.selsadex.platformdata.models.cards

data class WordQuizCompletedData(var title: String = "", var caption: String = "", var buttonText: String = "")
