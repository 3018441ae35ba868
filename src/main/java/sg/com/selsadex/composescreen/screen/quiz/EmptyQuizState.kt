package sg.com.selsadex.composescreen.screen.quiz

/**
 * The quiz feed loaded with no questions.
 */
object EmptyQuizState : QuizResult()
