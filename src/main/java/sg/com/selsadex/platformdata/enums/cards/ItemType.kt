package sg.com.selsadex.platformdata.enums.cards

/**
 * A feed item's itemType on the wire, for the word quiz items; itemType and value name the same
 * string.
 */
enum class ItemType(val value: String) {
    WORD_QUIZ("WordQuiz"),
    WORD_QUIZ_COMPLETED("WordQuizCompleted");

    val itemType: String
        get() = value
}
