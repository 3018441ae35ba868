/*
 * Carries a Throwable as a QuizResult case; toString prints it as Error(error=...).
 */
package sg.com.selsadex.composescreen.screen.quiz

data class ErrorState(val error: Throwable) : QuizResult() {
    override fun toString(): String = "Error(error=$error)"
}
