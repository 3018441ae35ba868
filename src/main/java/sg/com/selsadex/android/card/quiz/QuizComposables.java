/*
 * Holds one static composable lambda, built once at class load around
 * GradientButtonContent.instance.
 */
package sg.com.selsadex.android.card.quiz;

public abstract class QuizComposables {

    public static final androidx.compose.runtime.internal.a_2 lambdaComposable = new androidx.compose.runtime.internal.a_2(310675564, GradientButtonContent.instance, false);
}
