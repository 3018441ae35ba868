package sg.com.selsadex.composescreen.screen.quiz

/**
 * The quiz feed is being loaded (set before each load).
 */
object QuizCompletionHandler : QuizResult()

/**
 * The loading state, as the quiz's retry action names it.
 */
typealias IssueIdSource = QuizCompletionHandler
