/*
 * Abstract base of quiz results. QuizResultSuccess extends it with a data list.
 */
package sg.com.selsadex.composescreen.screen.quiz;

public abstract class QuizResult {

}
