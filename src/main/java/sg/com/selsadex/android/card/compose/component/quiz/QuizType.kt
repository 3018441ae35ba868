package sg.com.selsadex.android.card.compose.component.quiz

/** The form of a word quiz card: FullPage is a page of the word quiz tab's pager (WordQuizPageContent). */
enum class QuizType {
    FullPage
}
